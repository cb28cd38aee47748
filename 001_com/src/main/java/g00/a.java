package g00;

import android.util.Log;

/**
 * The logger (Timber-like, under short member names): {@link #d} logs under the app's tag, {@link #b(String)} under
 * a tag of the caller's. Everything goes to {@link android.util.Log}.
 */
public final class a {
  private static final String TAG = "App";

  /** The default tree. */
  public static final Tree d = new Tree(TAG);

  private a() {}

  /** A tree that logs under {@code tag}. */
  public static Tree b(String tag) {
    return new Tree(tag);
  }

  public static final class Tree {
    private final String tag;

    Tree(String tag) {
      this.tag = tag;
    }

    /** Debug message; with {@code args} the message is a {@link String#format} pattern. */
    public void h(String message, Object... args) {
      Log.d(tag, format(message, args));
    }

    /** Info message; with {@code args} the message is a {@link String#format} pattern. */
    public void d(String message, Object... args) {
      Log.i(tag, format(message, args));
    }

    /** Error with its stack trace. */
    public void e(Throwable t) {
      Log.e(tag, t.getMessage(), t);
    }

    /** Error with its stack trace and a {@link String#format} message. */
    public void f(Throwable t, String message, Object... args) {
      Log.e(tag, format(message, args), t);
    }

    private static String format(String message, Object[] args) {
      return args.length == 0 ? message : String.format(message, args);
    }
  }
}
