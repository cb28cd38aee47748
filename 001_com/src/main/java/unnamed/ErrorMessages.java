package unnamed;

import android.app.Activity;

/** Messages of the injection errors. */
public final class ErrorMessages {
  private ErrorMessages() {}

  /** The prefix, then the type of the activity the component gave, then the peer that needed another. */
  public static String formatInjectionError(Activity activity, Class<?> peerClass, String prefix) {
    return prefix + (activity == null ? null : activity.getClass().getName()) + " for " + peerClass.getName();
  }
}
