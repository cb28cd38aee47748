package unnamed;

import android.content.Context;

import com.google.android.apps.youtube.app.vr.LaunchYouTubeVrActivity;

/** The context hooks of the app's activities, and the field injection of the VR launcher. */
public final class ActivityContextHelper {
  private ActivityContextHelper() {}

  /** Called as an activity attaches its base context; this version wraps no context. */
  public static void onAttachBaseContext(Context base) {}

  /** Called before an activity applies an override configuration; this version overrides nothing. */
  public static void onApplyOverrideConfiguration(Context base) {}

  public static void injectActivity(LaunchYouTubeVrActivity activity) {
    activity.daydreamLauncher = new DaydreamLauncher(activity);
  }
}
