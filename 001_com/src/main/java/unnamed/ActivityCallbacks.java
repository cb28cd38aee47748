/*
 * Opens named trace sections around an activity's lifecycle and input callbacks. Each section's
 * name is the activity's simple class name, a dot and the callback's name. Every trace method goes
 * through one private helper that builds that name and hands it to Tracer. The helper returns the
 * open scope to the caller, who closes it once the callback's work ends.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * The trace manager of a peer activity, observing its lifecycle: each traced callback runs in a
 * trace section named after the activity and the callback.
 */
public final class ActivityCallbacks implements DefaultLifecycleObserver {
  private final String prefix;

  public ActivityCallbacks(Activity activity, LifecycleHost host) {
    // Computed once per activity, so for a class named MainActivity the prefix is "MainActivity."
    // and traceResume opens a section named "MainActivity.onResume".
    prefix = activity.getClass().getSimpleName() + ".";
  }

  private TraceScope trace(String callback) {
    return Tracer.beginSection(prefix + callback);
  }

  /** Marks the end of onCreate in the trace. */
  public void markCreated() {
    // Closed at once, so the section marks a moment after onCreate rather than timing any work.
    trace("created").close();
  }

  /**
   * Each of these returns a newly opened scope and leaves closing it to the caller.
   */
  public TraceScope traceActivityResult() { return trace("onActivityResult"); }
  public TraceScope traceBackPressed() { return trace("onBackPressed"); }
  public TraceScope traceConfigurationChanged() { return trace("onConfigurationChanged"); }
  public TraceScope traceCreate() { return trace("onCreate"); }
  public TraceScope traceCreatePanelMenu() { return trace("onCreatePanelMenu"); }
  public TraceScope traceDestroy() { return trace("onDestroy"); }
  public TraceScope traceFinish() { return trace("finish"); }
  public TraceScope traceNewIntent(Intent intent) { return trace("onNewIntent"); }
  public TraceScope traceOptionsItemSelected() { return trace("onOptionsItemSelected"); }
  public TraceScope tracePause() { return trace("onPause"); }
  public TraceScope tracePictureInPictureModeChanged() { return trace("onPictureInPictureModeChanged"); }
  public TraceScope tracePostCreate() { return trace("onPostCreate"); }
  public TraceScope tracePostResume() { return trace("onPostResume"); }
  public TraceScope traceRequestPermissionsResult() { return trace("onRequestPermissionsResult"); }
  public TraceScope traceResume() { return trace("onResume"); }
  public TraceScope traceSaveInstanceState() { return trace("onSaveInstanceState"); }
  public TraceScope traceStart() { return trace("onStart"); }
  public TraceScope traceStop() { return trace("onStop"); }
  public TraceScope traceSupportNavigateUp() { return trace("onSupportNavigateUp"); }
  public TraceScope traceUserInteraction() { return trace("onUserInteraction"); }
}
