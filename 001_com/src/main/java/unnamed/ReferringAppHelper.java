package unnamed;

import android.app.Activity;
import android.net.Uri;

/** What referred the intent that started an activity ({@link Activity#getReferrer()}). */
public final class ReferringAppHelper {
  private ReferringAppHelper() {}

  /** The referrer, e.g. android-app://package or a web page; empty when unknown. */
  public static String getReferrer(Activity activity) {
    Uri referrer = activity.getReferrer();
    return referrer == null ? "" : referrer.toString();
  }

  /** The kind of referrer: its scheme (android-app for an app, http(s) for a page); empty when unknown. */
  public static String getReferrerSource(Activity activity) {
    Uri referrer = activity.getReferrer();
    return referrer == null ? "" : referrer.getScheme();
  }

  /** The referring app (or site), null when unknown. */
  public static String getReferringApp(Activity activity) {
    Uri referrer = activity.getReferrer();
    return referrer == null ? null : referrer.getHost();
  }
}
