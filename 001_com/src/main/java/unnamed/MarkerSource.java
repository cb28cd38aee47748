package unnamed;

/** Holds the marker timestamps that a scrubber shows. */
public final class MarkerSource {
  private final TimestampList timestamps = new TimestampList();

  public TimestampList getTimestamps() {
    return timestamps;
  }
}
