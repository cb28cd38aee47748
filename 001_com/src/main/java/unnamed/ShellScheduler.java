package unnamed;

/** The shell's scheduler, handed to the URL peer. */
public final class ShellScheduler {}
