package unnamed;

import com.google.android.apps.youtube.app.application.Shell_UrlActivity;

/**
 * The peer of the URL trampoline: the services that route a link. Its target is the app's
 * navigation, its session state the launch timing, and its launch policy the shell settings.
 */
public final class ShellUrlPeer {
  public Shell_UrlActivity host;
  public final Shell_UrlActivity activity;
  public final UrlRouter urlRouter;
  public final ShellSettings settings;
  public final EventBus bus;
  public final LaunchTiming launchTiming;
  public final ShellLogging logging;
  public final UploadSessionManager uploadSessions;
  public final ShellNavigation componentNames;
  public final LaunchTiming sessionState;
  public final ShellSettings launchPolicy;

  public ShellUrlPeer(Shell_UrlActivity activity, UrlRouter urlRouter, ShellSettings settings, EventBus bus,
      EventStore eventStore, LaunchTiming launchTiming, ShellLogging logging, PeerBundle peerBundle, EventBus eventBus,
      ShellScheduler scheduler, ShellNavigation navigation, UploadSessionManager uploadSessions) {
    this.activity = activity;
    this.urlRouter = urlRouter;
    this.settings = settings;
    this.bus = bus;
    this.launchTiming = launchTiming;
    this.logging = logging;
    this.uploadSessions = uploadSessions;
    this.componentNames = navigation;
    this.sessionState = launchTiming;
    this.launchPolicy = settings;
  }
}
