package unnamed;

import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.youtube.edit.gallery.GalleryActivity;
import com.google.android.libraries.youtube.rendering.ui.permissions.PermissionDescriptor;
import com.ixvonex.extractor.host.nongp.R;

import java.util.function.Consumer;

/**
 * The gallery screen's logic: its upload flow, and the fragment in its container, either the camera
 * preview or the camera-permission explanation.
 */
public final class GalleryPeer extends PeerBase {
  public static final String TAG = "GalleryPeer";
  public GalleryActivity host;
  public final GalleryActivity activity;
  public final InteractionLogger interactionLogger;
  public final UploadController uploadService;
  public final EventBus eventSource;
  /** Handles the app events the open gallery receives: it logs them. */
  public final Consumer<Object> resultListener = event -> Log.i(TAG, "event " + event);
  private final GalleryExtras extras;
  public boolean paused;
  public boolean ready;
  public boolean resumePending;
  public GalleryFragment galleryFragment;
  public PreviewFragment previewFragment;
  public String uploadId;
  public PermissionDescriptor[] permissions;
  public int titleStyle;
  public int buttonStyle;

  public GalleryPeer(GalleryActivity activity, GalleryConfig config, InteractionLogger interactionLogger,
      UploadController uploadService, PeerBundle peerBundle, Handler handler, ProfileHelper profileHelper,
      Navigator navigator, ScreenRouter screenRouter, GalleryExtras extras, EventBus eventBus) {
    this.activity = activity;
    this.interactionLogger = interactionLogger;
    this.uploadService = uploadService;
    this.extras = extras;
    this.eventSource = eventBus;
  }

  /** The screen's navigation endpoint; null when the gallery was opened without one. */
  public MessageHolder getEndpoint() {
    return extras.endpoint();
  }

  public boolean hasAllPermissions() {
    return PermissionUtils.hasPermissions(activity, permissions);
  }

  /** Shows the camera preview. */
  public void startCameraFlow() {
    previewFragment = new PreviewFragment();
    attachPreviewFragment();
    show(previewFragment);
  }

  /** Shows the explanation of the camera permission. */
  public void showPermissionExplanation() {
    galleryFragment = new GalleryFragment();
    attachPermissionFragment();
    show(galleryFragment);
  }

  /** Drops the explanation, so that it is shown anew. */
  public void cancelPending() {
    activity.getSupportFragmentManager().beginTransaction().remove(galleryFragment).commitNowAllowingStateLoss();
    galleryFragment = null;
  }

  /** Wires the camera preview to this peer. */
  public void attachPreviewFragment() {
    previewFragment.peer = this;
  }

  /** Wires the permission explanation to this peer. */
  public void attachPermissionFragment() {
    galleryFragment.peer = this;
  }

  /** Up and Back leave the gallery. */
  @Override
  public void navigateUp() {
    activity.finish();
  }

  private void show(Fragment fragment) {
    activity.getSupportFragmentManager().beginTransaction()
        .replace(R.id.gallery_fragment_container, fragment).commitNowAllowingStateLoss();
  }
}
