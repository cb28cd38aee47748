package unnamed;

/** Told of each user interaction with an activity. */
public interface InteractionListener {
  void onInteraction();
}
