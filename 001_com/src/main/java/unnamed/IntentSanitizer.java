package unnamed;

import android.content.Intent;
import android.os.SystemClock;

/** Prepares an intent inside the app before it starts: attaches the trace of its launch (when it left). */
public final class IntentSanitizer {
  public static final String EXTRA_TRACE_START = "trace_start_elapsed";

  private IntentSanitizer() {}

  public static void prepareIntent(Intent intent) {
    intent.putExtra(EXTRA_TRACE_START, SystemClock.elapsedRealtime());
  }
}
