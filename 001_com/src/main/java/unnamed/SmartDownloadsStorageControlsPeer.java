package unnamed;

import com.google.android.apps.youtube.app.settings.offline.activity.SmartDownloadsStorageControlsActivity;

/** The peer of the smart-downloads storage controls screen. */
public final class SmartDownloadsStorageControlsPeer extends PeerBase {
  public static final String SCREEN_INFO = "smart_downloads_storage_controls";
  public final SmartDownloadsStorageControlsActivity activity;
  public final InteractionLogger logger = new InteractionLogger();

  public SmartDownloadsStorageControlsPeer(SmartDownloadsStorageControlsActivity activity, OfflineHelper offlineHelper,
      OfflineSettings offlineSettings, PeerBundle peerBundle) {
    this.activity = activity;
  }

  /** Up and Back leave the storage controls: the screen closes. */
  @Override
  public void navigateUp() {
    activity.finish();
  }
}
