package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects an activity as soon as its context is available: builds its component. */
public final class ContextAvailableListener implements OnContextAvailableListener {
  private final InjectableActivity activity;

  public ContextAvailableListener(InjectableActivity activity, int action) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.generatedComponent();
  }
}
