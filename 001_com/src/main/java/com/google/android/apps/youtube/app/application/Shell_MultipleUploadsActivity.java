/*
 * Names one of two target activities and builds the intent for it, driven by a per-activity peer
 * that is created during onCreate from the dependency component. The peer's creationModesEnabled
 * flag decides the target component, the intent flags and whether a referring-app extra is added.
 * Most lifecycle and input callbacks run inside a trace scope from the shared ActivityCallbacks
 * delegate, which is also registered as a lifecycle observer. A peer can only be created while
 * injecting is true, which covers onCreate through super.onCreate, and getPeerObject refuses
 * access before creation or after onDestroy. Intents passed to startActivity that the routing
 * check marks internal go through the sanitizer first.
 */
package com.google.android.apps.youtube.app.application;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.apps.youtube.app.extensions.creationmodes.main.CreationModesActivity;
import com.google.android.apps.youtube.app.extensions.upload.UploadActivity;

import unnamed.ActivityContextHelper;
import unnamed.PeerBundle;
import unnamed.PeerHost;
import unnamed.LifecycleHost;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.ComponentEntryPoint;
import unnamed.ContextWrapperFactory;
import unnamed.ActivityCallbacks;
import unnamed.TraceScope;
import unnamed.Tracer;
import unnamed.Tracing;
import unnamed.IntentRouting;
import unnamed.IntentSanitizer;
import androidx.core.os.LocaleListCompat;
import unnamed.ComponentManager;
import androidx.lifecycle.Lifecycle;
import unnamed.ErrorMessages;
import unnamed.ApplicationComponent;
import unnamed.ActivityComponent;
import unnamed.ShellBaseActivity;
import unnamed.ActivityPeer;
import unnamed.EventBus;
import unnamed.ReferringAppHelper;
import unnamed.UploadSessionManager;

public final class Shell_MultipleUploadsActivity extends ShellBaseActivity implements PeerHost, LifecycleHost {
    /**
     * Shared delegate that hands out the trace scope for each callback below and is added as an
     * observer of this activity's lifecycle in onCreate.
     */
    private final ActivityCallbacks componentDelegate = new ActivityCallbacks(this, this);
    /**
     * Holds the incoming context only for the duration of attachBaseContext, so
     * applyOverrideConfiguration still has a context if it runs while getBaseContext is null.
     */
    private Context attachedContext;
    /**
     * Set once super.onDestroy returns; after that getPeerObject throws, and createPeer throws
     * unless the activity is finishing.
     */
    private boolean destroyed;
    /**
     * True from the start of onCreate until super.onCreate returns; createPeer refuses to build a
     * peer outside that window.
     */
    private boolean injecting;
    private LifecycleRegistry lifecycleRegistry;
    /**
     * Built once by createPeer and then reused for the rest of the activity's life.
     */
    private ActivityPeer peer;

    /**
     * Once onCreate has built the peer this just returns it; if the peer is still null and
     * onCreate has not started, createPeer throws instead.
     */
    private final ActivityPeer getPeer() {
        createPeer();
        return this.peer;
    }

    private final void createPeer() {
        // The null check makes creation happen at most once, so repeated getPeer calls are cheap.
        if (this.peer == null) {
            if (!this.injecting) {
                throw new IllegalStateException("createPeer() called outside of onCreate");
            } else if (this.destroyed && !isFinishing()) {
                throw new IllegalStateException("createPeer() called after destroyed.");
            } else {
                // Resolves the component first so that its creation is traced on its own.
                try (TraceScope section = Tracer.beginSection("CreateComponent")) {
                    generatedComponent();
                }
                try (TraceScope section = Tracer.beginSection("CreatePeer")) {
                    Object component;
                    try {
                        // A ClassCastException while obtaining the component is rethrown with
                        // guidance about missing test entry points.
                        component = generatedComponent();
                    } catch (ClassCastException e) {
                        throw new IllegalStateException("Missing entry point. If you're in a test with explicit entry points specified in your @TestRoot, check that you're not missing the one for this class.", e);
                    }
                    ActivityComponent activityComponent = ((ApplicationComponent) component).componentHolder.activityComponent;
                    Activity activity = (Activity) activityComponent.activityBindings.activityProvider.get();
                    // The provider must yield this same activity type; any other type is reported
                    // as a wrong wrapper injection.
                    if (!(activity instanceof Shell_MultipleUploadsActivity)) {
                        throw new IllegalStateException(ErrorMessages.formatInjectionError(activity, ActivityPeer.class, "Attempt to inject a Activity wrapper of type "));
                    }
                    Shell_MultipleUploadsActivity shellActivity = (Shell_MultipleUploadsActivity) activity;
                    PeerBundle peerBundle = activityComponent.peerBundle();
                    UploadSessionManager uploadSessionManager = (UploadSessionManager) activityComponent.parentComponent.uploadSessionManagerProvider.get();
                    EventBus eventBus = (EventBus) activityComponent.parentComponent.applicationComponent.eventBusProvider.get();
                    // The peer receives this activity, the peer bundle, the upload session manager
                    // and the event bus from the parent components.
                    this.peer = new ActivityPeer(shellActivity, peerBundle, uploadSessionManager, eventBus);
                }
                // The back-reference lets the peer reach superCreateIntent when createIntent
                // builds the start intent.
                this.peer.host = this;
            }
        }
    }

    public Shell_MultipleUploadsActivity() {
        SystemClock.elapsedRealtime();
    }

    public final Class getPeerClass() {
        return ActivityPeer.class;
    }

    @Override
    public final Object getPeerObject() {
        // Reads the field directly rather than through getPeer, so this accessor never creates a
        // peer.
        ActivityPeer peer = this.peer;
        if (peer == null) {
            throw new IllegalStateException("peer() called before initialized.");
        } else if (this.destroyed) {
            throw new IllegalStateException("peer() called after destroyed.");
        } else {
            return peer;
        }
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Before attachBaseContext finishes, getBaseContext can be null, so the context saved in
        // attachedContext is used instead.
        Context overrideContext = getBaseContext();
        if (overrideContext == null) {
            overrideContext = this.attachedContext;
        }
        ActivityContextHelper.onApplyOverrideConfiguration(overrideContext);
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected final void attachBaseContext(Context newBase) {
        this.attachedContext = newBase;
        ActivityContextHelper.onAttachBaseContext(newBase);
        super.attachBaseContext(newBase);
        // Cleared after super returns so the field does not keep the context once the base context
        // is attached.
        this.attachedContext = null;
    }

    @Override
    public final ComponentManager createComponentManager() {
        return new ContextWrapperFactory(this);
    }

    @Override
    public final int getNavigationMode() {
        return 10;
    }

    @Override
    protected final int getIntentFlags() {
        // With creation modes the target starts in a fresh, cleared task (NEW_TASK, CLEAR_TOP and
        // CLEAR_TASK); otherwise only CLEAR_TOP is used. Both cases grant read access to URIs in
        // the intent.
        return getPeer().creationModesEnabled
                ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION
                : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION;
    }

    @Override
    public final void finish() {
        try (TraceScope traceScope = this.componentDelegate.traceFinish()) {
            super.finish();
        }
    }

    @Override
    public final int getThemeOverride() {
        return 0;
    }

    @Override
    public final Lifecycle getLifecycle() {
        // Created on first request, because getLifecycle can be called before onCreate registers
        // the observer.
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry(this);
        }
        return this.lifecycleRegistry;
    }

    @Override
    protected final ComponentName getTargetComponent() {
        ActivityPeer peer = getPeer();
        // The same flag also selects the intent flags above and the extra in createIntent, so the
        // three stay consistent.
        if (peer.creationModesEnabled) {
            return new ComponentName(peer.activity, CreationModesActivity.class);
        }
        return new ComponentName(peer.activity, UploadActivity.class);
    }

    @Override
    public final Intent createIntent() {
        ActivityPeer peer = getPeer();
        // Copies the intent from the base class's createIntent through the host reference; calling
        // createIntent here directly would recurse into this override.
        Intent startIntent = new Intent(peer.host.superCreateIntent());
        if (peer.creationModesEnabled) {
            // The referring app is attached only on the creation-modes path; the plain upload path
            // forwards the base intent unchanged.
            startIntent.putExtra("com.google.android.libraries.youtube.upload.referring_app", ReferringAppHelper.getReferringApp(peer.activity));
        }
        return startIntent;
    }

    @Override
    public final void invalidateOptionsMenu() {
        try (TraceScope s = Tracing.traceOptionsMenu()) {
            super.invalidateOptionsMenu();
        }
    }

    @Override
    public final boolean handleIntentData(boolean requestedSupport) {
        // Accepts intent data whatever value requestedSupport has.
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void onBackPressed() {
        try (TraceScope traceScope = this.componentDelegate.traceBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        try (TraceScope traceScope = this.componentDelegate.traceConfigurationChanged()) {
            super.onConfigurationChanged(configuration);
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        try (TraceScope traceScope = this.componentDelegate.traceCreate()) {
            // Order matters: injecting must be set before createPeer, and the peer exists before
            // super.onCreate, so any override the base class reaches from there finds it ready.
            this.injecting = true;
            createPeer();
            ((LifecycleRegistry) getLifecycle()).addObserver(this.componentDelegate);
            ((ComponentEntryPoint) generatedComponent()).activityHooks().onActivityCreate();
            super.onCreate(savedInstanceState);
            // From here on a missing peer can no longer be created; getPeer would throw.
            this.injecting = false;
            // Marked created only after super.onCreate has completed inside the trace scope.
            this.componentDelegate.markCreated();
        }
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        try (TraceScope traceScope = this.componentDelegate.traceCreatePanelMenu()) {
            super.onCreatePanelMenu(featureId, menu);
        }
        // Returns true whatever super returned, so the panel menu is always reported as created.
        return true;
    }

    @Override
    protected final void onDestroy() {
        try (TraceScope traceScope = this.componentDelegate.traceDestroy()) {
            super.onDestroy();
            // Set after super.onDestroy so the peer stays reachable while the base class tears
            // down.
            this.destroyed = true;
        }
    }

    /**
     * Locale changes are ignored here.
     */
    protected final void onLocalesChanged(LocaleListCompat locales) {
    }

    /**
     * Night mode changes are ignored here.
     */
    protected final void onNightModeChanged(int newNightMode) {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try (TraceScope traceScope = this.componentDelegate.traceOptionsItemSelected()) {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected final void onPause() {
        try (TraceScope traceScope = this.componentDelegate.tracePause()) {
            super.onPause();
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        try (TraceScope traceScope = this.componentDelegate.tracePictureInPictureModeChanged()) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        }
    }

    @Override
    protected final void onPostCreate(Bundle savedInstanceState) {
        try (TraceScope traceScope = this.componentDelegate.tracePostCreate()) {
            super.onPostCreate(savedInstanceState);
        }
    }

    @Override
    protected final void onPostResume() {
        try (TraceScope traceScope = this.componentDelegate.tracePostResume()) {
            super.onPostResume();
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        try (TraceScope s = Tracing.traceOptionsMenu()) {
            return super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try (TraceScope traceScope = this.componentDelegate.traceRequestPermissionsResult()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected final void onResume() {
        try (TraceScope traceScope = this.componentDelegate.traceResume()) {
            super.onResume();
        }
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        try (TraceScope traceScope = this.componentDelegate.traceSaveInstanceState()) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    protected final void onStart() {
        try (TraceScope traceScope = this.componentDelegate.traceStart()) {
            super.onStart();
        }
    }

    @Override
    protected final void onStop() {
        try (TraceScope traceScope = this.componentDelegate.traceStop()) {
            super.onStop();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        try (TraceScope traceScope = this.componentDelegate.traceSupportNavigateUp()) {
            return super.onSupportNavigateUp();
        }
    }

    @Override
    public final void onUserInteraction() {
        try (TraceScope traceScope = this.componentDelegate.traceUserInteraction()) {
            super.onUserInteraction();
        }
    }

    @Override
    public final void startActivity(Intent intent) {
        // Only intents the routing check marks as internal are prepared; other intents are started
        // unchanged.
        if (IntentRouting.isInternalIntent(intent, getApplicationContext())) {
            IntentSanitizer.prepareIntent(intent);
        }
        super.startActivity(intent);
    }

    @Override
    public final void startActivity(Intent intent, Bundle options) {
        // Same internal-intent preparation as the single-argument overload, with the options
        // bundle passed through.
        if (IntentRouting.isInternalIntent(intent, getApplicationContext())) {
            IntentSanitizer.prepareIntent(intent);
        }
        super.startActivity(intent, options);
    }

    /**
     * Exposes the base class's createIntent to the peer, which cannot call super on this activity
     * itself.
     */
    private Intent superCreateIntent() {
        return super.createIntent();
    }
}
