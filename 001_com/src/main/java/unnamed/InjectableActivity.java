package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** An activity injected from the component the application hands out, through its component manager. */
public abstract class InjectableActivity extends AppCompatActivity {
  private ComponentManager componentManager;

  public abstract ComponentManager createComponentManager();

  public final Object generatedComponent() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager.generatedComponent();
  }
}
