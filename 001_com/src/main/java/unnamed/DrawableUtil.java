/*
 * Applies a tint color and its blend mode to a drawable in one call.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Tints drawables. */
public final class DrawableUtil {
  private DrawableUtil() {}

  public static void setTint(Drawable drawable, int color, PorterDuff.Mode mode) {
    drawable.setTint(color);
    drawable.setTintMode(mode);
  }
}
