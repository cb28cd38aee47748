package unnamed;

/** Resource ids that a scroll view may look up; none in this version. */
public final class ScrollHelper {
  public static final int[] RESOURCE_IDS = {};

  private ScrollHelper() {}
}
