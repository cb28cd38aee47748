package unnamed;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

/** Runs a future's callback for a screen, unless the screen is destroyed by then. */
public final class UiFutures {
  /** Logs a failure under the tag. */
  public static final BiConsumer<String, Throwable> DEFAULT_CALLBACK = (tag, failure) -> {
    if (failure != null) {
      Log.e(tag, "Failed", failure);
    }
  };

  private UiFutures() {}

  public static void addCallback(LifecycleOwner owner, CompletableFuture<?> future, String tag, BiConsumer<String, Throwable> callback) {
    future.whenComplete((result, failure) -> {
      if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
        callback.accept(tag, failure);
      }
    });
  }
}
