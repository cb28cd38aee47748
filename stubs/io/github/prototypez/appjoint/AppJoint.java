package io.github.prototypez.appjoint;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the AppJoint service locator (io.github.prototypez:app-joint-core), which no registry here serves.
 * A small working registry: the application registers one implementation per service interface, and
 * {@link #service(Class)} hands it out (null when none is registered).
 */
public final class AppJoint {
  private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

  private AppJoint() {}

  public static <T> void register(Class<T> service, T implementation) {
    SERVICES.put(service, implementation);
  }

  public static <T> T service(Class<T> service) {
    return service.cast(SERVICES.get(service));
  }
}
