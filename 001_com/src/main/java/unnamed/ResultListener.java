package unnamed;

import java.util.function.Consumer;

/** Hands the events of a source to a screen's result handler. */
public final class ResultListener implements Consumer<Object> {
  private final Consumer<Object> handler;

  public ResultListener(Consumer<Object> handler) {
    this.handler = handler;
  }

  @Override
  public void accept(Object event) {
    handler.accept(event);
  }
}
