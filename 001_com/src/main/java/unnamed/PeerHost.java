package unnamed;

/** An activity that holds a peer, which carries its screen logic. */
public interface PeerHost {
  /** The peer; throws before onCreate has built it and after onDestroy. */
  Object getPeerObject();
}
