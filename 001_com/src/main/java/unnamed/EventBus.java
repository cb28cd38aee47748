package unnamed;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The app's event bus: hands each posted event to every subscriber. */
public final class EventBus {
  private final List<Consumer<Object>> subscribers = new CopyOnWriteArrayList<>();

  /** Subscribes; the future completes once the subscriber is registered. */
  public CompletableFuture<Void> addListener(Consumer<Object> subscriber) {
    subscribers.add(subscriber);
    return CompletableFuture.completedFuture(null);
  }

  public void post(Object event) {
    for (Consumer<Object> subscriber : subscribers) {
      subscriber.accept(event);
    }
  }
}
