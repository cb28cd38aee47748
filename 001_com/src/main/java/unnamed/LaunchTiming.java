package unnamed;

/** The timing of the app's launch (elapsed realtime); the session is active once it has a resume time. */
public final class LaunchTiming {
  public long startTime;
  public long resumeTime = -1L;

  public boolean isActive() {
    return resumeTime != -1L;
  }
}
