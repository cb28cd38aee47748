package unnamed;

import android.content.Intent;

/** Resolves the navigation mode an incoming intent asks for. */
public final class IntentResolver {
  /** The intent's own flags when they are inherited and set, else the fallback mode. */
  public int resolveFlags(Intent intent, boolean inherit, int fallback) {
    return inherit && intent.getFlags() != 0 ? intent.getFlags() : fallback;
  }
}
