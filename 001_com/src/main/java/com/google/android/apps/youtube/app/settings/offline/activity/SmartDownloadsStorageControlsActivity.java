/*
 * Runs a settings screen whose setup is handed to a separately built
 * SmartDownloadsStorageControlsPeer, while the activity itself keeps the Android lifecycle. At the
 * start of onCreate the created flag opens a window in which createPeer takes the offline helper,
 * the offline settings and a peer bundle from the dependency component and builds the peer.
 * getPeerObject then hands that peer out until onDestroy sets destroyed. Almost every lifecycle
 * and menu callback runs inside a TraceScope from the ActivityCallbacks field or from Tracing, and
 * the scope is closed on both normal and failing exits. Outgoing startActivity calls first pass
 * intents that IntentRouting calls internal through IntentSanitizer.
 */
package com.google.android.apps.youtube.app.settings.offline.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.appcompat.widget.Toolbar;

import com.ixvonex.extractor.host.nongp.R;
import android.view.Menu;
import android.view.MenuItem;

import unnamed.OfflineHelper;
import unnamed.VisualElements;
import unnamed.ActivityContextHelper;
import unnamed.PeerBundle;
import unnamed.PeerHost;
import unnamed.LifecycleHost;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.ContextWrapperFactory;
import unnamed.ActivityCallbacks;
import unnamed.Tracing;
import unnamed.TraceScope;
import unnamed.IntentSanitizer;
import unnamed.Tracer;
import unnamed.IntentRouting;
import androidx.core.os.LocaleListCompat;
import unnamed.ComponentManager;
import androidx.lifecycle.Lifecycle;
import unnamed.ErrorMessages;
import androidx.appcompat.app.ActionBar;
import unnamed.ApplicationComponent;
import unnamed.ActivityComponent;
import unnamed.OfflineSettings;
import unnamed.ContextAvailableListener;
import unnamed.NavigationClickListener;
import unnamed.InjectableActivity;
import unnamed.BackPressedCallback;
import unnamed.SmartDownloadsStorageControlsPeer;
import unnamed.ThemeUtil;
import unnamed.DrawableUtil;

public final class SmartDownloadsStorageControlsActivity extends InjectableActivity implements PeerHost, LifecycleHost {
    /**
     * Assigned once by createPeer and stays null until onCreate reaches that call; getPeerObject
     * and onCreate both read it.
     */
    private SmartDownloadsStorageControlsPeer peer;
    /**
     * Set at the top of onCreate and cleared once setup there completes; createPeer throws while
     * it is false.
     */
    private boolean created;
    /**
     * Holds the context given to attachBaseContext only while that call runs, so
     * applyOverrideConfiguration has a context to use if getBaseContext is still null.
     */
    private Context baseContext;
    /**
     * Created lazily by getLifecycle.
     */
    private LifecycleRegistry lifecycleRegistry;
    /**
     * Set after super.onDestroy returns; from then on getPeerObject throws, and createPeer throws
     * unless the activity is finishing.
     */
    private boolean destroyed;
    /**
     * Supplies the trace scopes for most lifecycle callbacks and is added as a lifecycle observer
     * in onCreate.
     */
    private final ActivityCallbacks traceManager = new ActivityCallbacks(this, this);

    public SmartDownloadsStorageControlsActivity() {
        SystemClock.elapsedRealtime();
        // The listener is added in the constructor because context-available listeners must be
        // registered before the context becomes available, and that happens before onCreate.
        addOnContextAvailableListener(new ContextAvailableListener(this, 5));
    }

    public final Class getPeerClass() {
        // Reports the peer type without needing a peer instance.
        return SmartDownloadsStorageControlsPeer.class;
    }

    @Override
    public final Object getPeerObject() {
        // Valid only between createPeer in onCreate and the end of onDestroy; outside that span it
        // throws IllegalStateException instead of returning null or a stale peer.
        SmartDownloadsStorageControlsPeer peer = this.peer;
        if (peer == null) {
            throw new IllegalStateException("peer() called before initialized.");
        }
        if (destroyed) {
            throw new IllegalStateException("peer() called after destroyed.");
        }
        return peer;
    }

    @Override
    public final void applyOverrideConfiguration(Configuration configuration) {
        Context baseContext = getBaseContext();
        // If this runs while attachBaseContext is still in progress, getBaseContext can return
        // null, so the context saved in the field is used in its place.
        ActivityContextHelper.onApplyOverrideConfiguration(baseContext == null ? this.baseContext : baseContext);
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    protected final void attachBaseContext(Context baseContext) {
        this.baseContext = baseContext;
        ActivityContextHelper.onAttachBaseContext(baseContext);
        super.attachBaseContext(baseContext);
        // The field is set only across the super call and cleared afterwards, so it never holds
        // the context once attachment has finished.
        this.baseContext = null;
    }

    @Override
    public final ComponentManager createComponentManager() {
        return new ContextWrapperFactory(this);
    }

    // Builds the peer from the injected component; only allowed while onCreate runs.
    public final void createPeer() {
        // Once the peer exists, later calls do nothing.
        if (peer == null) {
            if (!created) {
                throw new IllegalStateException("createPeer() called outside of onCreate");
            }
            // After destruction a peer may still be created while the activity is finishing; in
            // every other destroyed state the call throws.
            if (destroyed && !isFinishing()) {
                throw new IllegalStateException("createPeer() called after destroyed.");
            }
            TraceScope createComponentTrace = Tracer.beginSection("CreateComponent");
            try {
                // This call exists only so that component creation is timed under its own
                // CreateComponent section, apart from peer construction; its result is discarded
                // and fetched again below.
                generatedComponent();
            } catch (Throwable t) {
                // Closes the scope when creation fails and attaches any close error as suppressed,
                // so the original throwable still propagates; the same pattern guards every traced
                // method below.
                try {
                    createComponentTrace.close();
                } catch (Throwable closeFailure) {
                    t.addSuppressed(closeFailure);
                }
                throw t;
            }
            createComponentTrace.close();
            TraceScope createPeerTrace = Tracer.beginSection("CreatePeer");
            try {
                Object component;
                try {
                    component = generatedComponent();
                } catch (ClassCastException castError) {
                    // Only a ClassCastException thrown by generatedComponent itself is turned into
                    // this message; the cast to ApplicationComponent on the next line is outside
                    // this inner try.
                    throw new IllegalStateException("Missing entry point. If you're in a test with explicit entry points specified in your @TestRoot, check that you're not missing the one for this class.",
                            castError);
                }
                ActivityComponent activityComponent = ((ApplicationComponent) component).componentHolder.activityComponent;
                Activity activity = (Activity) activityComponent.activityHolder.activityProvider.get();
                // The activity that the component is bound to must be an instance of this class;
                // any other type, such as a wrapper, is rejected before the peer is built.
                if (!(activity instanceof SmartDownloadsStorageControlsActivity)) {
                    throw new IllegalStateException(ErrorMessages.formatInjectionError(activity, SmartDownloadsStorageControlsPeer.class,
                            "Attempt to inject a Activity wrapper of type "));
                }
                SmartDownloadsStorageControlsActivity smartDownloadsActivity = (SmartDownloadsStorageControlsActivity) activity;
                OfflineHelper offlineHelper = (OfflineHelper) activityComponent.singletonComponent.offlineHelperProvider.get();
                OfflineSettings offlineSettings = (OfflineSettings) activityComponent.singletonComponent.offlineSettingsProvider.get();
                PeerBundle peerBundle = activityComponent.peerBundle();
                // The peer receives the checked activity, the two offline objects from the
                // singleton component and this activity's peer bundle.
                peer = new SmartDownloadsStorageControlsPeer(smartDownloadsActivity, offlineHelper, offlineSettings, peerBundle);
            } catch (Throwable t) {
                try {
                    createPeerTrace.close();
                } catch (Throwable closeFailure) {
                    t.addSuppressed(closeFailure);
                }
                throw t;
            }
            createPeerTrace.close();
        }
    }

    @Override
    public final void finish() {
        // Wraps finish in its own trace scope, using the same close-on-failure handling as
        // createPeer.
        TraceScope scope = traceManager.traceFinish();
        try {
            super.finish();
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    public final Lifecycle getLifecycle() {
        // Created on the first request, so every later caller, including the cast in onCreate,
        // gets the same registry.
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        return lifecycleRegistry;
    }

    @Override
    public final void invalidateOptionsMenu() {
        // Uses the Tracing options-menu scope rather than traceManager, the same scope
        // onPrepareOptionsMenu uses.
        TraceScope scope = Tracing.traceOptionsMenu();
        try {
            super.invalidateOptionsMenu();
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        TraceScope scope = traceManager.traceActivityResult();
        try {
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    public final void onBackPressed() {
        TraceScope scope = traceManager.traceBackPressed();
        try {
            super.onBackPressed();
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        TraceScope scope = traceManager.traceConfigurationChanged();
        try {
            super.onConfigurationChanged(configuration);
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        TraceScope scope = this.traceManager.traceCreate();
        try {
            created = true;
            // getLifecycle always returns a LifecycleRegistry, which makes the cast hold.
            // The trace callbacks are registered before super.onCreate, so they are in place for
            // the rest of creation.
            ((LifecycleRegistry) getLifecycle()).addObserver(this.traceManager);
            super.onCreate(savedInstanceState);
            // This succeeds only because created was set at the top of this method; everything
            // after it depends on the peer it builds.
            createPeer();
            SmartDownloadsStorageControlsPeer peer = this.peer;
            peer.activity.setTitle(R.string.smart_downloads_title);
            peer.activity.setContentView(R.layout.smart_downloads_storage_controls);
            Toolbar toolbar = (Toolbar) peer.activity.findViewById(R.id.smart_downloads_toolbar);
            // mutate gives the drawable its own state, so the tint below does not change other
            // users of the same resource.
            Drawable drawable = peer.activity.getResources().getDrawable(2131234409).mutate();
            // When the theme attribute does not resolve, the tint colour falls back to 0.
            DrawableUtil.setTint(drawable, ThemeUtil.resolveColor(peer.activity, R.attr.smart_downloads_nav_icon_tint).orElse(0), PorterDuff.Mode.SRC_IN);
            toolbar.setNavigationIcon(drawable);
            peer.activity.setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(peer, 13));
            // The action bar is read after setSupportActionBar has installed the toolbar, and the
            // null check still guards the up-button call.
            ActionBar supportActionBar = peer.activity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
            // The root visual element is attached to the peer's logger before the screen is
            // logged.
            peer.logger.attachRoot(VisualElements.of(149969), null, null);
            peer.logger.logScreen(SmartDownloadsStorageControlsPeer.SCREEN_INFO);
            // The callback is tied to the activity as lifecycle owner, so the dispatcher removes
            // it once the activity is destroyed.
            peer.activity.getOnBackPressedDispatcher().addCallback(peer.activity, new BackPressedCallback(peer));
            // Closes the window in which createPeer may run, then tells the trace callbacks that
            // creation has finished.
            created = false;
            this.traceManager.markCreated();
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        TraceScope scope = traceManager.traceCreatePanelMenu();
        try {
            // The superclass result is ignored.
            super.onCreatePanelMenu(featureId, menu);
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
        // Always returns true, whatever the superclass decided.
        return true;
    }

    @Override
    protected final void onDestroy() {
        TraceScope scope = traceManager.traceDestroy();
        try {
            super.onDestroy();
            // Set only after super.onDestroy returns, so code that runs inside super.onDestroy can
            // still call getPeerObject.
            destroyed = true;
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    /**
     * Takes no action on a locale change.
     */
    protected final void onLocalesChanged(LocaleListCompat localeList) {}

    @Override
    protected final void onNewIntent(Intent intent) {
        // Unlike most trace calls, this one is given the incoming intent.
        TraceScope scope = traceManager.traceNewIntent(intent);
        try {
            super.onNewIntent(intent);
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    /**
     * Takes no action on a night-mode change.
     */
    protected final void onNightModeChanged(int nightMode) {}

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        TraceScope scope = traceManager.traceOptionsItemSelected();
        boolean onOptionsItemSelected;
        try {
            onOptionsItemSelected = super.onOptionsItemSelected(item);
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
        // Returns the superclass result unchanged after the trace scope has closed.
        return onOptionsItemSelected;
    }

    @Override
    protected final void onPause() {
        TraceScope scope = traceManager.tracePause();
        try {
            super.onPause();
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration configuration) {
        TraceScope scope = traceManager.tracePictureInPictureModeChanged();
        try {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, configuration);
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    protected final void onPostCreate(Bundle savedInstanceState) {
        TraceScope scope = traceManager.tracePostCreate();
        try {
            // Traced like the other lifecycle callbacks; no peer work runs here.
            super.onPostCreate(savedInstanceState);
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    protected final void onPostResume() {
        TraceScope scope = traceManager.tracePostResume();
        try {
            super.onPostResume();
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Shares the options-menu scope with invalidateOptionsMenu instead of using traceManager.
        TraceScope scope = Tracing.traceOptionsMenu();
        boolean onPrepareOptionsMenu;
        try {
            onPrepareOptionsMenu = super.onPrepareOptionsMenu(menu);
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
        // Passes the superclass decision about showing the menu through unchanged.
        return onPrepareOptionsMenu;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        TraceScope scope = traceManager.traceRequestPermissionsResult();
        try {
            // Permission results are only traced here and then passed to the superclass untouched.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    protected final void onResume() {
        TraceScope scope = traceManager.traceResume();
        try {
            super.onResume();
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        // Saving state adds nothing of its own; the superclass writes outState inside the trace
        // scope.
        TraceScope scope = traceManager.traceSaveInstanceState();
        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    protected final void onStart() {
        TraceScope scope = traceManager.traceStart();
        try {
            super.onStart();
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    protected final void onStop() {
        TraceScope scope = traceManager.traceStop();
        try {
            // Traced in the same way as onStart; this class adds no stop-time work.
            super.onStop();
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        TraceScope scope = traceManager.traceSupportNavigateUp();
        boolean onSupportNavigateUp;
        try {
            // The superclass result is kept so it can be returned after the scope has closed.
            onSupportNavigateUp = super.onSupportNavigateUp();
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
        return onSupportNavigateUp;
    }

    @Override
    public final void onUserInteraction() {
        TraceScope scope = traceManager.traceUserInteraction();
        try {
            // Each user interaction opens and closes its own trace scope.
            super.onUserInteraction();
        } catch (Throwable t) {
            try {
                scope.close();
            } catch (Throwable closeFailure) {
                t.addSuppressed(closeFailure);
            }
            throw t;
        }
        scope.close();
    }

    @Override
    public final void startActivity(Intent intent) {
        // Only intents that IntentRouting treats as internal to this application go through
        // IntentSanitizer; all others are started exactly as given.
        if (IntentRouting.isInternalIntent(intent, getApplicationContext())) {
            IntentSanitizer.prepareIntent(intent);
        }
        super.startActivity(intent);
    }

    @Override
    public final void startActivity(Intent intent, Bundle options) {
        // Makes the same internal-intent check as the one-argument overload, and options are
        // passed through untouched.
        if (IntentRouting.isInternalIntent(intent, getApplicationContext())) {
            IntentSanitizer.prepareIntent(intent);
        }
        super.startActivity(intent, options);
    }
}
