package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import java.util.function.Supplier;

/** The component of one activity: the activity and its peer bundle, under the application's singletons. */
public final class ActivityComponent {
  /** The names under which callers reach the application's singletons and this activity's bindings. */
  public final ApplicationComponent applicationComponent, parentComponent, singletonComponent;
  public final ActivityComponent activityBindings = this, activityModule = this, activityHolder = this, activityScope = this;
  public final Supplier<Activity> activityProvider;
  public final Supplier<InteractionLogger> interactionLoggerProvider;
  private final PeerBundle peerBundle = new PeerBundle();

  ActivityComponent(ApplicationComponent app, Activity activity) {
    applicationComponent = parentComponent = singletonComponent = app;
    activityProvider = () -> activity;
    InteractionLogger logger = new InteractionLogger();
    interactionLoggerProvider = () -> logger;
  }

  public GalleryExtras galleryExtras() {
    return new GalleryExtras(activityProvider.get().getIntent());
  }

  public PeerBundle peerBundle() {
    return peerBundle;
  }

  /** The hook run as the activity is created: the first activity created starts the launch timing. */
  public void onActivityCreate() {
    LaunchTiming timing = applicationComponent.launchTiming.get();
    if (timing.startTime == 0) {
      timing.startTime = SystemClock.elapsedRealtime();
    }
  }
}
