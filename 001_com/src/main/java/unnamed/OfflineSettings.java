package unnamed;

/** The offline-downloads settings, handed to the smart-downloads peer. */
public final class OfflineSettings {}
