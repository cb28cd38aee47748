package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The app's event bus: hands each posted event to every subscriber. */
public final class EventBus {
  private final List<Consumer<Object>> subscribers = new CopyOnWriteArrayList<>();

  public void subscribe(Consumer<Object> subscriber) {
    subscribers.add(subscriber);
  }

  public void post(Object event) {
    for (Consumer<Object> subscriber : subscribers) {
      subscriber.accept(event);
    }
  }
}
