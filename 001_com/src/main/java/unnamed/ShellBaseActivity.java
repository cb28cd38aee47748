package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * A trampoline: on create it handles the intent data, then starts {@link #getTargetComponent()}
 * with {@link #createIntent()} and {@link #getIntentFlags()}, and finishes.
 */
public abstract class ShellBaseActivity extends InjectableActivity {
  public final IntentResolver intentResolver = new IntentResolver();

  /** Handles the incoming intent's data; false stops the forwarding. A restored activity passes true (its session was set up). */
  public abstract boolean handleIntentData(boolean sessionInit);

  public abstract boolean isEnabled();

  protected abstract ComponentName getTargetComponent();

  protected abstract int getIntentFlags();

  public abstract int getNavigationMode();

  /** A theme applied before creation; 0 keeps the manifest's. */
  public abstract int getThemeOverride();

  /** The intent forwarded to the target: a copy of the one that started this activity. */
  public Intent createIntent() {
    return new Intent(getIntent());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    if (getThemeOverride() != 0) {
      setTheme(getThemeOverride());
    }
    super.onCreate(savedInstanceState);
    if (isEnabled() && handleIntentData(savedInstanceState != null)) {
      startActivity(createIntent().setComponent(getTargetComponent()).setFlags(getIntentFlags()));
    }
    finish();
  }
}
