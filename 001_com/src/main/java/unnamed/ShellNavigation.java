package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** The app's navigation: the component that opens its main screen (the launcher activity). */
public final class ShellNavigation {
  private final Context context;

  public ShellNavigation(Context context) {
    this.context = context;
  }

  public ComponentName getComponentName() {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    return launch == null ? null : launch.getComponent();
  }
}
