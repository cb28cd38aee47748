package unnamed;

/** The per-activity bundle handed to a peer when it is built. */
public final class PeerBundle {}
