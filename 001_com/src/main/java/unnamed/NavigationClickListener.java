package unnamed;

import android.view.View;

/** Sends a click on the toolbar's navigation (Up) button to the screen's peer. */
public final class NavigationClickListener implements View.OnClickListener {
  private final PeerBase peer;

  public NavigationClickListener(PeerBase peer, int action) {
    this.peer = peer;
  }

  @Override
  public void onClick(View view) {
    peer.navigateUp();
  }
}
