package unnamed;

/** The store of the app's logged events, handed to the URL peer. */
public final class EventStore {}
