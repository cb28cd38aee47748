package unnamed;

/** The profile helper, handed to the gallery peer. */
public final class ProfileHelper {}
