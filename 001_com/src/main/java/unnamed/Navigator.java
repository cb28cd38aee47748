package unnamed;

/** The app navigator, handed to the gallery peer. */
public final class Navigator {}
