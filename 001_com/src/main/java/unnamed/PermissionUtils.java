package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.TypedValue;

import com.google.android.libraries.youtube.rendering.ui.permissions.PermissionDescriptor;

/** Permission checks of the gallery. */
public final class PermissionUtils {
  private PermissionUtils() {}

  /** The alternate theme is a dark one: the activity's own theme is not a light theme. */
  public static boolean hasAlternateTheme(Activity activity) {
    TypedValue light = new TypedValue();
    return activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true) && light.data == 0;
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
