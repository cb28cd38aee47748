package unnamed;

/** Told when a scroll view stops scrolling. */
public interface ScrollListener {
  void onScrollStopped();
}
