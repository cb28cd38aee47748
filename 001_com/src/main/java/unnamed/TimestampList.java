package unnamed;

import java.util.ArrayList;

/** Marker timestamps in ascending order. */
public final class TimestampList extends ArrayList<Long> {}
