package unnamed;

/** The shell's logging. */
public final class ShellLogging {
  public final InteractionLogger logger = new InteractionLogger();
}
