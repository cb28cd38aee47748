package unnamed;

import android.app.Activity;

import app.BaseApp;

/**
 * The component manager of one activity: builds its {@link ActivityComponent} once, under the
 * component the application hands out, and returns that application component with the
 * activity's component in its holder.
 */
public final class ContextWrapperFactory implements ComponentManager {
  private final Activity activity;
  private ActivityComponent component;

  public ContextWrapperFactory(Activity activity) {
    this.activity = activity;
  }

  @Override
  public Object generatedComponent() {
    ApplicationComponent app = ((BaseApp) activity.getApplication()).component;
    if (component == null) {
      component = new ActivityComponent(app, activity);
    }
    app.componentHolder.activityComponent = component;
    return app;
  }
}
