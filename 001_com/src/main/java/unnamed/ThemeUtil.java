package unnamed;

import android.content.Context;
import android.util.TypedValue;

import java.util.Optional;

/** Reads values from a context's theme. */
public final class ThemeUtil {
  private ThemeUtil() {}

  /** The colour the theme gives the attribute; empty when the theme does not set it. */
  public static Optional<Integer> resolveColor(Context context, int attr) {
    TypedValue value = new TypedValue();
    return context.getTheme().resolveAttribute(attr, value, true) ? Optional.of(value.data) : Optional.empty();
  }
}
