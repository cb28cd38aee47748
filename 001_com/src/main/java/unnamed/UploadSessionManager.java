package unnamed;

import java.util.HashSet;
import java.util.Set;

/** The upload settings: the feature flags that are on, and whether uploads open the creation modes. */
public final class UploadSessionManager {
  /** The flags on by default: none. */
  public static final int FLAGS = 0;
  public final Set<Integer> flags = new HashSet<>();
  public boolean creationModesEnabled;

  public boolean hasFlag(int flag) {
    return flags.contains(flag);
  }
}
