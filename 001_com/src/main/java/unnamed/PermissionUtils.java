package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.google.android.libraries.youtube.rendering.ui.permissions.PermissionDescriptor;

/** Permission checks of the gallery. */
public final class PermissionUtils {
  private PermissionUtils() {}

  /** The alternate theme is the dark one (night mode). */
  public static boolean hasAlternateTheme(Activity activity) {
    int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return night == Configuration.UI_MODE_NIGHT_YES;
  }

  public static boolean hasPermissions(Activity activity, PermissionDescriptor[] permissions) {
    for (PermissionDescriptor descriptor : permissions) {
      if (activity.checkSelfPermission(descriptor.permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }
}
