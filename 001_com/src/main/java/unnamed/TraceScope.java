package unnamed;

/** An open trace section (see {@link Tracer}); closing it ends the section. */
public final class TraceScope implements AutoCloseable {
  @Override
  public void close() {
    android.os.Trace.endSection();
  }
}
