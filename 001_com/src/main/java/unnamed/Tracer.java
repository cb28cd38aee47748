package unnamed;

/** Begins named trace sections in the platform trace. */
public final class Tracer {
  private Tracer() {}

  public static TraceScope beginSection(String name) {
    android.os.Trace.beginSection(name);
    return new TraceScope();
  }
}
