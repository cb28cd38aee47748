package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** Tells the intents that stay inside this app: those for a component or package of its own. */
public final class IntentRouting {
  private IntentRouting() {}

  public static boolean isInternalIntent(Intent intent, Context context) {
    ComponentName component = intent.getComponent();
    String target = component != null ? component.getPackageName() : intent.getPackage();
    return context.getPackageName().equals(target);
  }
}
