package unnamed;

import android.app.Activity;

import com.google.android.apps.youtube.app.application.Shell_MultipleUploadsActivity;

/** The peer of the multiple-uploads trampoline: whether uploads open the creation modes. */
public final class ActivityPeer {
  public Shell_MultipleUploadsActivity host;
  public final Activity activity;
  public final boolean creationModesEnabled;

  public ActivityPeer(Shell_MultipleUploadsActivity activity, PeerBundle peerBundle, UploadSessionManager uploads, EventBus eventBus) {
    this.activity = activity;
    this.creationModesEnabled = uploads.creationModesEnabled;
  }
}
