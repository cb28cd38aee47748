package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

/**
 * Logs a screen's interactions (its root visual element, the screen shown, events) to the system log,
 * under an interaction id that a recreated screen keeps through its saved state.
 */
public class InteractionLogger {
  static final String TAG = "InteractionLogger";
  private VisualElements root;
  private String interactionId = UUID.randomUUID().toString();

  /** Continues the saved interaction, or starts one for the screen opened from the endpoint. */
  public void restoreState(Bundle saved, MessageHolder endpoint) {
    interactionId = saved != null ? saved.getString("interaction_id") : UUID.randomUUID().toString();
  }

  public Bundle saveState() {
    Bundle state = new Bundle();
    state.putString("interaction_id", interactionId);
    return state;
  }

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
