package unnamed;

/** Posted when a link opens the app while no session is active. */
public final class ShellEvent {}
