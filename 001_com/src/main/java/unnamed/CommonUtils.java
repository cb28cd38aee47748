package unnamed;

import java.util.Objects;

/** Small helpers of the ads parcels. */
public final class CommonUtils {
  private CommonUtils() {}

  public static boolean equal(Object a, Object b) {
    return Objects.equals(a, b);
  }

  /** The number between a prefix and a suffix, e.g. a version string. */
  public static String concat(int number, String prefix, String suffix) {
    return prefix + number + suffix;
  }
}
