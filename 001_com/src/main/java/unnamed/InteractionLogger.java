package unnamed;

import android.util.Log;

/** Logs a screen's interactions (its root visual element, the screen shown, events) to the system log. */
public class InteractionLogger {
  static final String TAG = "InteractionLogger";
  private VisualElements root;

  public void attachRoot(VisualElements root, Object parent, Object data) {
    this.root = root;
  }

  public void logScreen(String screen) {
    Log.i(TAG, "screen " + screen + " root " + root);
  }

  public void logEvent(int event) {
    Log.i(TAG, "event " + event);
  }
}
