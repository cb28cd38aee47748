/*
 * An activity that builds a ShellUrlPeer from the injected component graph during onCreate and
 * hands URL routing, navigation mode, target component and intent flags to it. The peer can be
 * created only while inOnCreate is set. getPeerObject refuses access before the peer exists or
 * once onDestroy has set destroyed. Most lifecycle, menu and input callbacks run inside a
 * TraceScope, usually from the ActivityCallbacks delegate; the scope is closed on normal return
 * and on exception, and a failure in close is attached as suppressed so the original error still
 * propagates. handleIntentData takes the intent's URI, updates launch timing and logging when not
 * in session init, routes the URI with referrer details and schedules a settings sync.
 */
package com.google.android.apps.youtube.app.application;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;

import unnamed.ActivityCallbacks;
import unnamed.ActivityComponent;
import unnamed.ActivityContextHelper;
import unnamed.ApplicationComponent;
import unnamed.ComponentEntryPoint;
import unnamed.ComponentManager;
import unnamed.ContextWrapperFactory;
import unnamed.ErrorMessages;
import unnamed.EventBus;
import unnamed.EventStore;
import unnamed.IntentRouting;
import unnamed.IntentSanitizer;
import unnamed.LaunchTiming;
import androidx.lifecycle.Lifecycle;
import unnamed.LifecycleHost;
import androidx.lifecycle.LifecycleRegistry;
import androidx.core.os.LocaleListCompat;
import unnamed.PeerBundle;
import unnamed.PeerHost;
import unnamed.ReferringAppHelper;
import unnamed.ShellBaseActivity;
import unnamed.ShellEvent;
import unnamed.ShellLogging;
import unnamed.ShellNavigation;
import unnamed.ShellScheduler;
import unnamed.ShellSettings;
import unnamed.ShellUrlPeer;
import unnamed.TraceScope;
import unnamed.Tracer;
import unnamed.Tracing;
import unnamed.UploadSessionManager;
import unnamed.UrlRouter;

public final class Shell_UrlActivity extends ShellBaseActivity implements PeerHost, LifecycleHost {
   /**
    * Supplies the trace scopes for most callbacks below. onCreate registers it as a lifecycle
    * observer and calls markCreated on it only after super.onCreate returns without throwing.
    */
   private final ActivityCallbacks componentDelegate = new ActivityCallbacks(this, this);

   /**
    * Null until createPeer runs inside onCreate. After that it never changes, and its host field
    * points back at this activity.
    */
   private ShellUrlPeer peer;

   /**
    * Set only after super.onDestroy returns normally. From then on getPeerObject throws.
    * createPeer also throws then, unless the activity is finishing.
    */
   private boolean destroyed;

   /**
    * Non-null only while attachBaseContext is calling super. This gives applyOverrideConfiguration
    * a context if it runs during that window, before getBaseContext returns one.
    */
   private Context attachedContext;

   /**
    * True from the start of onCreate until super.onCreate returns. If onCreate throws partway, it
    * stays true.
    */
   private boolean inOnCreate;

   private LifecycleRegistry lifecycleRegistry;

   public Shell_UrlActivity() {
      SystemClock.elapsedRealtime();
   }

   /**
    * Calls createPeer every time. Once the peer exists this does nothing, but before that it
    * throws unless called inside onCreate. So getNavigationMode, getIntentFlags,
    * getTargetComponent and handleIntentData fail if reached before onCreate.
    */
   private final ShellUrlPeer getPeer() {
      this.createPeer();
      return this.peer;
   }

   /**
    * Does its work only when peer is null, so repeated calls return at once after the first
    * success. A failure leaves peer null, and a later call inside onCreate tries again.
    */
   private final void createPeer() {
      if(this.peer == null) {
         if(!this.inOnCreate) {
            throw new IllegalStateException("createPeer() called outside of onCreate");
         }
         // A destroyed activity that is finishing may still build a peer; one that was destroyed
         // without finishing may not.
         if(this.destroyed && !this.isFinishing()) {
            throw new IllegalStateException("createPeer() called after destroyed.");
         }
         TraceScope componentScope = Tracer.beginSection("CreateComponent");

         try {
            // The result is discarded. The call sits in its own trace section so any work it
            // triggers is timed apart from the CreatePeer section below.
            this.generatedComponent();
         } catch (Throwable e) {
            // Closes the scope before rethrowing. If close also fails, that error is kept as
            // suppressed on the original one rather than replacing it.
            try {
               componentScope.close();
            } catch (Throwable closeError) {
               e.addSuppressed(closeError);
            }

            throw e;
         }

         componentScope.close();
         TraceScope peerScope = Tracer.beginSection("CreatePeer");

         try {
            Object injector;
            try {
               // A ClassCastException from getting the component is turned into an
               // IllegalStateException that explains the likely missing entry point.
               injector = this.generatedComponent();
            } catch (ClassCastException e) {
               throw new IllegalStateException("Missing entry point. If you\'re in a test with explicit entry points specified in your @TestRoot, check that you\'re not missing the one for this class.", e);
            }

            ActivityComponent activityComponent = ((ApplicationComponent)injector).componentHolder.activityComponent;
            Activity activity = (Activity)activityComponent.activityModule.activityProvider.get();
            // The activity supplied by the graph must be this class. A wrapper or other activity
            // type stops peer creation here with a formatted injection error.
            if(!(activity instanceof Shell_UrlActivity)) {
               throw new IllegalStateException(ErrorMessages.formatInjectionError(activity, ShellUrlPeer.class, "Attempt to inject a Activity wrapper of type "));
            }

            Shell_UrlActivity urlActivity = (Shell_UrlActivity)activity;
            UrlRouter urlRouter = (UrlRouter)activityComponent.applicationComponent.urlRouter.get();
            ShellSettings settings = (ShellSettings)activityComponent.applicationComponent.singletons.settings.get();
            EventBus bus = (EventBus)activityComponent.applicationComponent.bus.get();
            EventStore eventStore = activityComponent.applicationComponent.getEventStore();
            LaunchTiming launchTiming = (LaunchTiming)activityComponent.applicationComponent.singletons.launchTiming.get();
            ShellLogging logging = (ShellLogging)activityComponent.applicationComponent.logging.get();
            PeerBundle peerBundle = activityComponent.peerBundle();
            EventBus eventBus = (EventBus)activityComponent.applicationComponent.singletons.eventBus.get();
            ShellScheduler scheduler = (ShellScheduler)activityComponent.applicationComponent.scheduler.get();
            ShellNavigation navigation = (ShellNavigation)activityComponent.applicationComponent.navigation.get();
            // All twelve constructor arguments come from the activity component, its application
            // component or the application singletons. The activity comes first and the upload
            // session manager last.
            this.peer = new ShellUrlPeer(urlActivity, urlRouter, settings, bus, eventStore, launchTiming, logging, peerBundle, eventBus, scheduler, navigation, (UploadSessionManager)activityComponent.applicationComponent.uploadSessions.get());
         } catch (Throwable e) {
            try {
               peerScope.close();
            } catch (Throwable closeError) {
               e.addSuppressed(closeError);
            }

            throw e;
         }

         peerScope.close();
         // The back-reference is set only after the trace scope closes, and only when construction
         // succeeded.
         this.peer.host = this;
      }
   }

   public final Class getPeerClass() {
      return ShellUrlPeer.class;
   }

   @Override
   public final Object getPeerObject() {
      // Unlike getPeer, this never creates the peer. It only reports the current state.
      ShellUrlPeer peer = this.peer;
      if(peer == null) {
         throw new IllegalStateException("peer() called before initialized.");
      } else if(this.destroyed) {
         throw new IllegalStateException("peer() called after destroyed.");
      } else {
         return peer;
      }
   }

   @Override
   public final void applyOverrideConfiguration(Configuration config) {
      // During attachBaseContext's super call the base context may still be null, so the context
      // saved in attachedContext is used instead.
      Context context = this.getBaseContext();
      if (context == null) {
         context = this.attachedContext;
      }
      ActivityContextHelper.onApplyOverrideConfiguration(context);
      super.applyOverrideConfiguration(config);
   }

   @Override
   protected final void attachBaseContext(Context baseContext) {
      // Saved before super runs and cleared after, so the fallback in applyOverrideConfiguration
      // lasts only for that call.
      this.attachedContext = baseContext;
      ActivityContextHelper.onAttachBaseContext(baseContext);
      super.attachBaseContext(baseContext);
      this.attachedContext = null;
   }

   @Override
   public final ComponentManager createComponentManager() {
      return new ContextWrapperFactory(this);
   }

   @Override
   public final int getNavigationMode() {
      Shell_UrlActivity activity = this.getPeer().activity;
      // The peer's activity is this instance, as checked in createPeer. Its intentResolver
      // computes the mode from the current launch intent with the fixed arguments true and 4.
      return activity.intentResolver.resolveFlags(activity.getIntent(), true, 4);
   }

   @Override
   protected final int getIntentFlags() {
      UploadSessionManager uploadSessionManager = this.getPeer().uploadSessions;
      // When the upload session manager reports this flag, the launch also starts a new task.
      // Otherwise it only clears the top, so the result is one of two fixed flag sets.
      if (uploadSessionManager.hasFlag(268508093)) {
         return Intent.FLAG_ACTIVITY_NEW_TASK
                 | Intent.FLAG_ACTIVITY_CLEAR_TOP;
      }

      return Intent.FLAG_ACTIVITY_CLEAR_TOP;
   }

   @Override
   public final void finish() {
      TraceScope trace = this.componentDelegate.traceFinish();

      try {
         super.finish();
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   @Override
   public final int getThemeOverride() {
      return 0;
   }

   @Override
   public final Lifecycle getLifecycle() {
      // Created on first use, even before onCreate, and reused afterwards. onCreate casts the
      // result to LifecycleRegistry, which holds because only this method assigns the field.
      if (this.lifecycleRegistry == null) {
         // A single registry instance is shared across calls.
         this.lifecycleRegistry = new LifecycleRegistry(this);
      }

      return this.lifecycleRegistry;
   }

   @Override
   protected final ComponentName getTargetComponent() {
      // Needs the peer, so it throws if reached before onCreate.
      return this.getPeer().componentNames.getComponentName();
   }

   @Override
   public final void invalidateOptionsMenu() {
      // Traced with the shared options-menu section rather than a delegate scope, like
      // onPrepareOptionsMenu.
      TraceScope trace = Tracing.traceOptionsMenu();

      try {
         super.invalidateOptionsMenu();
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   @Override
   public final boolean handleIntentData(boolean sessionInit) {
      // Always returns true. An intent without a data URI leaves logging, timing, routing and sync
      // untouched.
      ShellUrlPeer peer = this.getPeer();
      Uri data = peer.activity.getIntent().getData();
      if(data != null) {
         // Skipped during session init. Otherwise an inactive session logs event 43 and posts a
         // ShellEvent, and launch timing may be filled in.
         if(!sessionInit) {
            if(!peer.sessionState.isActive()) {
               peer.logging.logger.logEvent(43);
               peer.bus.post(new ShellEvent());
            }

            LaunchTiming launchTiming = peer.launchTiming;
            // Fall back to the start time when no resume has been recorded yet.
            if(launchTiming.resumeTime == -1L) {
               // Example: resumeTime -1 and startTime 1200 gives resumeTime 1200. Any other
               // resumeTime is kept as it is.
               launchTiming.resumeTime = launchTiming.startTime;
            }
         }

         // With the launch policy enabled, the router gets both the referrer and its source. When
         // disabled, the source is passed as an empty string.
         if(peer.launchPolicy.isEnabled()) {
            peer.activity.getIntent();
            String referrer = ReferringAppHelper.getReferrer(peer.activity);
            String referrerSource = ReferringAppHelper.getReferrerSource(peer.activity);
            peer.urlRouter.route(data, referrer, referrerSource);
         } else {
            Shell_UrlActivity activity = peer.activity;
            activity.getIntent();
            String referrer = ReferringAppHelper.getReferrer(activity);
            peer.urlRouter.route(data, referrer, "");
         }

         // Runs after routing on both branches, with a zero argument.
         peer.settings.scheduleSync(0L);
      }

      return true;
   }

   @Override
   public final boolean isEnabled() {
      // Reports enabled unconditionally.
      return true;
   }

   @Override
   public final void onBackPressed() {
      TraceScope trace = this.componentDelegate.traceBackPressed();

      try {
         super.onBackPressed();
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      TraceScope trace = this.componentDelegate.traceConfigurationChanged();

      try {
         super.onConfigurationChanged(newConfig);
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   @Override
   protected final void onCreate(Bundle savedInstanceState) {
      TraceScope trace = this.componentDelegate.traceCreate();

      try {
         // Must be set before createPeer, which throws when called outside onCreate.
         this.inOnCreate = true;
         this.createPeer();
         ((LifecycleRegistry)this.getLifecycle()).addObserver(this.componentDelegate);
         ((ComponentEntryPoint)this.generatedComponent()).activityHooks().onActivityCreate();
         // The peer, the lifecycle observer and the activity hooks are all in place before
         // super.onCreate. Any peer-backed override the base class calls during its own onCreate
         // therefore finds the peer built rather than throwing.
         super.onCreate(savedInstanceState);
         // After this point getPeer can no longer create a peer. Later calls depend on the one
         // built above.
         this.inOnCreate = false;
         // Reached only if every earlier step succeeded. A thrown error skips it.
         this.componentDelegate.markCreated();
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   protected final void onLocalesChanged(LocaleListCompat localeList) {
   }

   @Override
   public final boolean onCreatePanelMenu(int featureId, Menu menu) {
      TraceScope trace = this.componentDelegate.traceCreatePanelMenu();

      try {
         // The superclass result is ignored. The method returns true whenever super returns
         // normally.
         super.onCreatePanelMenu(featureId, menu);
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
      return true;
   }

   @Override
   protected final void onDestroy() {
      TraceScope trace = this.componentDelegate.traceDestroy();

      try {
         super.onDestroy();
         // Set only after super.onDestroy completes, so code running inside super.onDestroy can
         // still read the peer through getPeerObject.
         this.destroyed = true;
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   protected final void onNightModeChanged(int mode) {
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      TraceScope trace = this.componentDelegate.traceOptionsItemSelected();

      boolean result;
      try {
         // The superclass result is held until the scope is closed, then returned unchanged.
         // onPrepareOptionsMenu and onSupportNavigateUp follow the same pattern.
         result = super.onOptionsItemSelected(item);
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
      return result;
   }

   @Override
   protected final void onPause() {
      TraceScope trace = this.componentDelegate.tracePause();

      try {
         super.onPause();
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   @Override
   public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
      TraceScope trace = this.componentDelegate.tracePictureInPictureModeChanged();

      try {
         super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   @Override
   protected final void onPostCreate(Bundle savedInstanceState) {
      TraceScope trace = this.componentDelegate.tracePostCreate();

      try {
         super.onPostCreate(savedInstanceState);
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   @Override
   protected final void onPostResume() {
      TraceScope trace = this.componentDelegate.tracePostResume();

      try {
         super.onPostResume();
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   @Override
   public final boolean onPrepareOptionsMenu(Menu menu) {
      TraceScope trace = Tracing.traceOptionsMenu();

      boolean result;
      try {
         result = super.onPrepareOptionsMenu(menu);
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
      return result;
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      TraceScope trace = this.componentDelegate.traceRequestPermissionsResult();

      try {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   @Override
   protected final void onResume() {
      TraceScope trace = this.componentDelegate.traceResume();

      try {
         super.onResume();
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   @Override
   protected final void onSaveInstanceState(Bundle outState) {
      TraceScope trace = this.componentDelegate.traceSaveInstanceState();

      try {
         super.onSaveInstanceState(outState);
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   @Override
   protected final void onStart() {
      TraceScope trace = this.componentDelegate.traceStart();

      try {
         super.onStart();
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   @Override
   protected final void onStop() {
      TraceScope trace = this.componentDelegate.traceStop();

      try {
         super.onStop();
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   @Override
   public final boolean onSupportNavigateUp() {
      TraceScope trace = this.componentDelegate.traceSupportNavigateUp();

      boolean result;
      try {
         result = super.onSupportNavigateUp();
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
      return result;
   }

   @Override
   public final void onUserInteraction() {
      TraceScope trace = this.componentDelegate.traceUserInteraction();

      try {
         super.onUserInteraction();
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }

         throw e;
      }

      trace.close();
   }

   @Override
   public final void startActivity(Intent intent) {
      // Only intents that IntentRouting treats as internal to the application context go through
      // prepareIntent. Any other intent is started unchanged.
      if(IntentRouting.isInternalIntent(intent, this.getApplicationContext())) {
         IntentSanitizer.prepareIntent(intent);
      }

      super.startActivity(intent);
   }

   @Override
   public final void startActivity(Intent intent, Bundle options) {
      // Same check as the single-argument overload, with options passed through to super
      // untouched.
      if(IntentRouting.isInternalIntent(intent, this.getApplicationContext())) {
         IntentSanitizer.prepareIntent(intent);
      }

      super.startActivity(intent, options);
   }
}
