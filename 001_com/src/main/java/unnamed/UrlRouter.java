package unnamed;

import android.net.Uri;

/** Routes deep links: holds the link the app's main screen opens next, with where it came from. */
public final class UrlRouter {
  public Uri pendingUri;
  public String referrer;
  public String referrerSource;

  public void route(Uri uri, String referrer, String referrerSource) {
    this.pendingUri = uri;
    this.referrer = referrer;
    this.referrerSource = referrerSource;
  }
}
