package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Launches the app in Daydream VR mode: starts the app's entry of the Daydream category. */
public final class DaydreamLauncher {
  public static final String CATEGORY_DAYDREAM = "com.google.intent.category.DAYDREAM";
  private final Activity activity;

  public DaydreamLauncher(Activity activity) {
    this.activity = activity;
  }

  public void launch() {
    activity.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(CATEGORY_DAYDREAM).setPackage(activity.getPackageName()));
  }
}
