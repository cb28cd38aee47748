package unnamed;

/** A screen's peer, to which the screen's Up and Back go. */
public abstract class PeerBase {
  public abstract void navigateUp();
}
