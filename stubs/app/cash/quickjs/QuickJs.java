package app.cash.quickjs;

import java.io.Closeable;
import java.lang.reflect.Proxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * Stand-in for the QuickJS engine of app.cash.quickjs:quickjs-android, whose native library loads on Android only.
 * It runs the scripts in Mozilla Rhino (interpreted mode) and offers the members the app calls.
 */
public final class QuickJs implements Closeable {
  private final Scriptable scope;

  private QuickJs() {
    Context cx = enter();
    try {
      scope = cx.initStandardObjects();
    } finally {
      Context.exit();
    }
  }

  public static QuickJs create() {
    return new QuickJs();
  }

  private static Context enter() {
    Context cx = Context.enter();
    cx.setOptimizationLevel(-1);
    return cx;
  }

  public Object evaluate(String script, String fileName) {
    Context cx = enter();
    try {
      Object result = cx.evaluateString(scope, script, fileName, 1, null);
      return result instanceof Undefined ? null : Context.jsToJava(result, Object.class);
    } finally {
      Context.exit();
    }
  }

  /** The global object {@code name} seen through {@code type}: each interface method calls the object's function of that name. */
  public <T> T get(String name, Class<T> type) {
    Object value = ScriptableObject.getProperty(scope, name);
    if (!(value instanceof Scriptable)) {
      throw new IllegalArgumentException("A global JavaScript object called " + name + " was not found");
    }
    Scriptable object = (Scriptable) value;
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      Context cx = enter();
      try {
        Object result = ScriptableObject.callMethod(cx, object, method.getName(), args == null ? new Object[0] : args);
        return method.getReturnType() == void.class ? null : Context.jsToJava(result, method.getReturnType());
      } finally {
        Context.exit();
      }
    }));
  }

  @Override
  public void close() {
  }
}
