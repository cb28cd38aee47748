package unnamed;

/** The trace of options-menu work (invalidating and preparing a menu). */
public final class Tracing {
  private Tracing() {}

  public static TraceScope traceOptionsMenu() {
    return Tracer.beginSection("OptionsMenu");
  }
}
