package unnamed;

import androidx.activity.OnBackPressedCallback;

/** Sends the back press to the screen's peer. */
public final class BackPressedCallback extends OnBackPressedCallback {
  private final PeerBase peer;

  public BackPressedCallback(PeerBase peer) {
    super(true);
    this.peer = peer;
  }

  @Override
  public void handleOnBackPressed() {
    peer.navigateUp();
  }
}
