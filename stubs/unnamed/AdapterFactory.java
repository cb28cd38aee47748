package unnamed;

/** Stand-in for the mediation adapter factory handed to the ads service; the stand-in service has no adapters. */
public final class AdapterFactory {}
