package unnamed;

/** The offline-downloads helper, handed to the smart-downloads peer. */
public final class OfflineHelper {}
