package unnamed;

import android.os.SystemClock;

/** The shell's settings: when their next sync is due, and whether routed links carry their referrer source. */
public final class ShellSettings {
  /** Elapsed realtime at which the next sync is due; -1 while none is scheduled. */
  public long syncAt = -1L;
  public boolean referrerSourceEnabled = true;

  public void scheduleSync(long delayMs) {
    syncAt = SystemClock.elapsedRealtime() + delayMs;
  }

  /** The launch policy: whether a routed link is passed on with its referrer source. */
  public boolean isEnabled() {
    return referrerSourceEnabled;
  }
}
