package app;

import account.AccountComponent;
import account.IAccountComponent;
import activation.ISPActivationDataReader;
import activation.SPActivationDataReader;
import android.app.Application;
import backgroundplay.BackgroundPlayInfo;
import backgroundplay.IBackgroundPlayInfo;

import buriedpoint.IBuriedPointTransmitManager;
import com.ixvonex.buried_point_impl.transmit.BuriedPointTransmitManager;
import configupdate.ConfigUpdater;
import configupdate.IConfigUpdater;

import io.github.prototypez.appjoint.AppJoint;
import launch.ILaunchActivityProvider;
import launch.LaunchActivityProvider;
import push.IPushManager;
import push.PushManager;
import timber.log.Timber;
import unnamed.ApplicationComponent;

/**
 * The application. Every name under which the code reads the running application hands on to {@link #app}.
 * On create it registers the module services that the screens look up through {@link AppJoint}.
 */
public class BaseApp extends Application {
  public static BaseApp app;
  /** The injection component the activities read. */
  public final ApplicationComponent component = new ApplicationComponent(this);

  public static BaseApp getApp() {
    return app;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    app = this;
    Timber.plant(new Timber.DebugTree());
    registerServices();
  }

  /** Registers the implementation of each module service with the locator. */
  protected void registerServices() {
    AppJoint.register(IAccountComponent.class, AccountComponent.INSTANCE);
    AppJoint.register(IPushManager.class, new PushManager());
    AppJoint.register(IBuriedPointTransmitManager.class, new BuriedPointTransmitManager());
    AppJoint.register(ILaunchActivityProvider.class, new LaunchActivityProvider());
    AppJoint.register(ISPActivationDataReader.class, new SPActivationDataReader());
    AppJoint.register(IConfigUpdater.class, new ConfigUpdater());
    AppJoint.register(IBackgroundPlayInfo.class, new BackgroundPlayInfo());
  }
}
