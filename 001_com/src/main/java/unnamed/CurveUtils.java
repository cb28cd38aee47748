package unnamed;

import android.content.Context;
import android.widget.ImageView;

public final class CurveUtils {
  private CurveUtils() {}

  /** Dims the icon of a disabled button. */
  public static void applyEnabled(Context context, ImageView icon, boolean enabled) {
    icon.setEnabled(enabled);
    icon.setAlpha(enabled ? 1f : 0.4f);
  }
}
