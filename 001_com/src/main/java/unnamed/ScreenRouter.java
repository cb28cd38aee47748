package unnamed;

/** The screen router, handed to the gallery peer. */
public final class ScreenRouter {}
