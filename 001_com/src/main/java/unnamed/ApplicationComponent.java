/*
 * Holds the application-wide objects that activities and peers are injected with. Each is created
 * eagerly and served through a Supplier that returns that one instance on every call. The
 * self-references and the extra event-bus and upload suppliers are aliases of the same objects.
 * componentHolder carries the activity component that ContextWrapperFactory set last, which
 * activityHooks hands back.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * The injection component the application hands out: the app's singletons, and the component of
 * the activity being injected (set by that activity's component manager).
 */
public final class ApplicationComponent implements ComponentEntryPoint {
  /** The names under which callers reach these singletons. */
  public final ApplicationComponent applicationComponent = this, singletons = this, parent = this;
  /**
   * Shared by all activities, and each generatedComponent call overwrites its field, so it holds
   * null until the first activity is injected.
   */
  public final Holder componentHolder = new Holder();
  public final Supplier<UrlRouter> urlRouter = single(new UrlRouter());
  public final Supplier<ShellSettings> settings = single(new ShellSettings());
  public final Supplier<LaunchTiming> launchTiming = single(new LaunchTiming());
  public final Supplier<ShellLogging> logging = single(new ShellLogging());
  public final Supplier<ShellScheduler> scheduler = single(new ShellScheduler());
  public final Supplier<ShellNavigation> navigation;
  /**
   * bus and eventBusProvider are the same Supplier object as eventBus, so all three yield one
   * EventBus.
   */
  public final Supplier<EventBus> eventBus = single(new EventBus()), bus = eventBus, eventBusProvider = eventBus;
  public final Supplier<UploadSessionManager> uploadSessions = single(new UploadSessionManager()),
      uploadSessionManagerProvider = uploadSessions;
  public final Supplier<OfflineHelper> offlineHelperProvider = single(new OfflineHelper());
  public final Supplier<OfflineSettings> offlineSettingsProvider = single(new OfflineSettings());
  public final Supplier<GalleryConfig> galleryConfigProvider = single(new GalleryConfig());
  public final Supplier<UploadController> uploadControllerProvider = single(new UploadController());
  /**
   * Bound to the main looper, so work posted through it runs on the main thread whichever thread
   * builds this component.
   */
  public final Supplier<Handler> handlerProvider = single(new Handler(Looper.getMainLooper()));
  public final Supplier<ProfileHelper> profileHelperProvider = single(new ProfileHelper());
  public final Supplier<Navigator> navigatorProvider = single(new Navigator());
  public final Supplier<ScreenRouter> screenRouterProvider = single(new ScreenRouter());
  private final EventStore eventStore = new EventStore();

  public ApplicationComponent(Context app) {
    // Built in the constructor because it needs the Context; the field initializers above have
    // already run by then.
    navigation = single(new ShellNavigation(app));
  }

  private static <T> Supplier<T> single(T instance) {
    return () -> instance;
  }

  public EventStore getEventStore() {
    return eventStore;
  }

  @Override
  public ActivityComponent activityHooks() {
    return componentHolder.activityComponent;
  }

  /** Holds the component of the activity being injected. */
  public static final class Holder {
    public ActivityComponent activityComponent;
  }
}
