/*
 * Hosts the gallery screen as an activity that hands its real behavior to a GalleryPeer, which is
 * built once during onCreate from the activity's injected component. Nearly every lifecycle and
 * menu callback opens a TraceScope, runs the superclass method and closes the scope whether or not
 * that method throws. onCreate, onResume, onPause, onActivityResult, onOptionsItemSelected,
 * onSaveInstanceState and onDestroy also read or change peer state: the upload id, the paused,
 * ready and resumePending flags, and the restored fragments. The peer can only be built inside
 * onCreate, and getPeer rejects calls made before it exists or after onDestroy.
 */
package com.google.android.libraries.youtube.edit.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.libraries.youtube.rendering.ui.permissions.PermissionDescriptor;
import com.google.protos.youtube.api.innertube.CameraEndpointOuterClass;

import unnamed.BackPressedCallback;
import unnamed.ResultListener;
import unnamed.GalleryPeer;
import com.ixvonex.extractor.host.nongp.R;
import unnamed.GalleryFragment;
import unnamed.InjectableActivity;
import unnamed.GalleryConfig;
import unnamed.ResourceStrings;
import unnamed.InteractionLogger;
import unnamed.PermissionUtils;
import unnamed.Navigator;
import unnamed.PreviewFragment;
import unnamed.UploadController;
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
import unnamed.IntentRouting;
import unnamed.Tracer;
import unnamed.ProfileHelper;
import unnamed.MessageHolder;
import unnamed.ExtensionType;
import unnamed.ExtensionRegistry;
import unnamed.EndpointResponse;
import unnamed.UploadFlowType;
import unnamed.UploadAbandonReason;
import unnamed.ComponentManager;
import androidx.core.os.LocaleListCompat;
import androidx.lifecycle.Lifecycle;
import androidx.fragment.app.Fragment;
import unnamed.ErrorMessages;
import unnamed.ApplicationComponent;
import unnamed.ActivityComponent;
import unnamed.EventBus;
import unnamed.ContextAvailableListener;
import unnamed.GalleryExtras;
import unnamed.ScreenRouter;
import unnamed.UiFutures;

public final class GalleryActivity extends InjectableActivity implements PeerHost, LifecycleHost {
   /**
    * Supplies the TraceScope for most lifecycle callbacks, is added as an observer of the
    * lifecycle registry in onCreate, and gets markCreated once onCreate's setup has finished.
    */
   private final ActivityCallbacks traceManager;
   public GalleryActivity() {
      this.traceManager = new ActivityCallbacks(this, this);
      SystemClock.elapsedRealtime();
      // Registers a listener that runs once the activity has a context available.
      this.addOnContextAvailableListener(new ContextAvailableListener(this, 15));
   }

   /**
    * After onCreate this is only a field read, because createPeer returns at once when peer is
    * set; with no peer and outside onCreate, createPeer throws instead of this returning null.
    */
   private final GalleryPeer getOrCreatePeer() {
      this.createPeer();
      return peer;
   }

   /**
    * Unlike getOrCreatePeer this never builds a peer: it throws IllegalStateException if
    * createPeer has not built one yet or if onDestroy has already set destroyed.
    */
   public final GalleryPeer getPeer() {
      GalleryPeer galleryPeer = this.peer;
      if (galleryPeer == null) {
         throw new IllegalStateException("peer() called before initialized.");
      } else {
         if (this.destroyed) {
            throw new IllegalStateException("peer() called after destroyed.");
         }

         return galleryPeer;
      }
   }

   public final Class getPeerClass() {
      return GalleryPeer.class;
   }

   @Override
   public final Object getPeerObject() {
      return this.getPeer();
   }

   @Override
   public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
      // getBaseContext() can still be null if this runs while super.attachBaseContext is in
      // progress; attachedContext holds the context being attached during exactly that window, so
      // the helper is given that context instead.
      Context wrappedContext = this.getBaseContext();
      if (wrappedContext == null) {
         wrappedContext = this.attachedContext;
      }

      ActivityContextHelper.onApplyOverrideConfiguration(wrappedContext);
      super.applyOverrideConfiguration(overrideConfiguration);
   }

   /**
    * Set at the end of onDestroy; it makes getPeer throw and, unless the activity is finishing,
    * makes createPeer throw.
    */
   private boolean destroyed;
   /**
    * Non-null only while attachBaseContext runs; it is cleared right after super.attachBaseContext
    * returns, so the context is held no longer than that call.
    */
   private Context attachedContext;
   @Override
   protected final void attachBaseContext(Context baseContext) {
      this.attachedContext = baseContext;
      ActivityContextHelper.onAttachBaseContext(baseContext);
      super.attachBaseContext(baseContext);
      this.attachedContext = null;
   }

   /**
    * True from the start of onCreate until its setup finishes; createPeer throws whenever this is
    * false and no peer exists yet.
    */
   private boolean inOnCreate;

   @Override
   public final ComponentManager createComponentManager() {
      return new ContextWrapperFactory(this);
   }

   /**
    * Built once by createPeer and never cleared; after destroy it stays set, but getPeer refuses
    * to return it.
    */
   private GalleryPeer peer;

   /**
    * Does nothing once a peer exists, even outside onCreate. Without a peer, a call outside
    * onCreate, or after destroy while the activity is not finishing, throws. The build runs in two
    * traced sections, CreateComponent and CreatePeer, and each is closed on both success and
    * failure.
    */
   public final void createPeer() {
      if (this.peer == null) {
         if (!this.inOnCreate) {
            throw new IllegalStateException("createPeer() called outside of onCreate");
         } else if (this.destroyed && !this.isFinishing()) {
            throw new IllegalStateException("createPeer() called after destroyed.");
         } else {
            // Calls generatedComponent in its own traced section, so building the component is
            // timed separately from building the peer.
            TraceScope componentSpan = Tracer.beginSection("CreateComponent");
            try {
               this.generatedComponent();
            } catch (Throwable t) {
               try {
                  componentSpan.close();
               } catch (Throwable suppressed) {
                  t.addSuppressed(suppressed);
               }

               throw t;
            }

            componentSpan.close();

            TraceScope peerSpan = Tracer.beginSection("CreatePeer");
            try {
               Object component;
               // Only a ClassCastException thrown by generatedComponent itself becomes the
               // entry-point message; any other failure passes through unchanged once the span is
               // closed.
               try {
                  component = this.generatedComponent();
               } catch (ClassCastException e) {
                  throw new IllegalStateException("Missing entry point. If you're in a test with explicit entry points specified in your @TestRoot, check that you're not missing the one for this class.", e);
               }

               ActivityComponent activityComponent = ((ApplicationComponent)component).componentHolder.activityComponent;
               Activity activity = (Activity)activityComponent.activityScope.activityProvider.get();
               // The provided activity must be this class and not a wrapper, because the peer's
               // constructor takes a GalleryActivity.
               if (!(activity instanceof GalleryActivity)) {
                  throw new IllegalStateException(ErrorMessages.formatInjectionError(activity, GalleryPeer.class, "Attempt to inject a Activity wrapper of type "));
               }

               GalleryActivity galleryActivity = (GalleryActivity)activity;
               GalleryConfig galleryConfig = (GalleryConfig)activityComponent.singletonComponent.galleryConfigProvider.get();
               InteractionLogger interactionLogger = (InteractionLogger)activityComponent.activityScope.interactionLoggerProvider.get();
               UploadController uploadController = (UploadController)activityComponent.singletonComponent.uploadControllerProvider.get();
               PeerBundle peerBundle = activityComponent.peerBundle();
               Handler handler = (Handler)activityComponent.singletonComponent.handlerProvider.get();
               ProfileHelper profileHelper = (ProfileHelper)activityComponent.singletonComponent.profileHelperProvider.get();
               Navigator navigator = (Navigator)activityComponent.singletonComponent.parent.navigatorProvider.get();
               ScreenRouter screenRouter = (ScreenRouter)activityComponent.singletonComponent.screenRouterProvider.get();
               GalleryExtras galleryExtras = activityComponent.galleryExtras();
               EventBus eventBus = (EventBus)activityComponent.singletonComponent.parent.eventBusProvider.get();
               this.peer = new GalleryPeer(galleryActivity, galleryConfig, interactionLogger, uploadController, peerBundle, handler, profileHelper, navigator, screenRouter, galleryExtras, eventBus);
            } catch (Throwable t) {
               try {
                  peerSpan.close();
               } catch (Throwable suppressed) {
                  t.addSuppressed(suppressed);
               }

               throw t;
            }

            peerSpan.close();
            // The back-reference is set only after construction succeeded and the span closed; the
            // peer uses host to reach the super$ helpers at the end of this class.
            this.peer.host = this;
         }
      }
   }

   @Override
   public final void finish() {
      // The same pattern appears in every traced override: the scope closes on success and on any
      // Throwable, and a failure while closing is attached as suppressed, so the original error is
      // the one that propagates.
      TraceScope scope = this.traceManager.traceFinish();

      try {
         super.finish();
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   private LifecycleRegistry lifecycleRegistry;

   @Override
   public final Lifecycle getLifecycle() {
      // The registry is created on the first call and the same instance is returned afterwards;
      // onCreate casts the result to LifecycleRegistry to add the trace observer.
      if (this.lifecycleRegistry == null) {
         this.lifecycleRegistry = new LifecycleRegistry(this);
      }

      return this.lifecycleRegistry;
   }

   @Override
   public final void invalidateOptionsMenu() {
      // Uses the static Tracing helper rather than traceManager, as onPrepareOptionsMenu also
      // does.
      TraceScope scope = Tracing.traceOptionsMenu();

      try {
         super.invalidateOptionsMenu();
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   @Override
   protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
      TraceScope scope = this.traceManager.traceActivityResult();

      try {
         GalleryPeer galleryPeer = this.getOrCreatePeer();
         // A child result carrying close_gallery_on_successful_upload with RESULT_OK is passed on
         // to this activity's caller, and the gallery closes.
         if (data != null && data.getBooleanExtra("close_gallery_on_successful_upload", false) && resultCode == Activity.RESULT_OK) {
            galleryPeer.activity.setResult(Activity.RESULT_OK, data);
            galleryPeer.activity.finish();
         } else if (requestCode != 902) {
            galleryPeer.host.super$onActivityResult(requestCode, resultCode, data);
         } else if (resultCode == Activity.RESULT_CANCELED && galleryPeer.paused) {
            if (!galleryPeer.ready && galleryPeer.galleryFragment != null) {
               galleryPeer.cancelPending();
               galleryPeer.resumePending = true;
            }
         } else {
            galleryPeer.host.super$onActivityResult(902, resultCode, data);
         }
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   @Override
   public final void onBackPressed() {
      TraceScope scope = this.traceManager.traceBackPressed();

      try {
         super.onBackPressed();
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      TraceScope scope = this.traceManager.traceConfigurationChanged();

      try {
         super.onConfigurationChanged(newConfig);
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   @Override
   protected final void onCreate(Bundle savedInstanceState) {
      TraceScope scope = this.traceManager.traceCreate();

      try {
         // inOnCreate must be true before getOrCreatePeer below, or createPeer throws; the trace
         // observer is registered on the registry before super.onCreate runs.
         this.inOnCreate = true;
         ((LifecycleRegistry)this.getLifecycle()).addObserver(this.traceManager);
         super.onCreate(savedInstanceState);

         // The peer is built after super.onCreate, which restores saved fragments before the
         // container lookup further down.
         GalleryPeer galleryPeer = this.getOrCreatePeer();
         galleryPeer.activity.setContentView(R.layout.gallery_activity);
         Bundle interactionBundle = null;
         // On recreation, the interaction state and upload id saved by onSaveInstanceState are
         // read back under the same keys; on a fresh start both stay null.
         if (savedInstanceState != null) {
            interactionBundle = savedInstanceState.getBundle("interaction_bundle");
            galleryPeer.uploadId = savedInstanceState.getString("frontend_upload_id");
         }

         // The callback is registered with the activity as its lifecycle owner, so the dispatcher
         // removes it when the activity is destroyed.
         BackPressedCallback onBackPressedCallback = new BackPressedCallback(galleryPeer);
         galleryPeer.activity.getOnBackPressedDispatcher().addCallback(galleryPeer.activity, onBackPressedCallback);
         galleryPeer.interactionLogger.restoreState(interactionBundle, galleryPeer.getEndpoint());
         // A new upload flow starts only when no id was restored, so recreating the activity keeps
         // the same upload. The channel id comes from the endpoint's cameraEndpoint extension and
         // is read only when bit 16 of bitField0 is set; a missing endpoint, a missing extension
         // or an unset bit leaves it null, and the flow then starts without a channel.
         if (galleryPeer.uploadId == null) {
            MessageHolder endpoint = galleryPeer.getEndpoint();
            String channelId = null;
            if (endpoint != null) {
               ExtensionType extension = ExtensionRegistry.checkIsLite(CameraEndpointOuterClass.cameraEndpoint);
               endpoint.verifyExtension(extension);
               if (endpoint.extensions.hasField(extension.descriptor)) {
                  extension = ExtensionRegistry.checkIsLite(CameraEndpointOuterClass.cameraEndpoint);
                  endpoint.verifyExtension(extension);
                  Object value = endpoint.extensions.getField(extension.descriptor);
                  // An absent field value falls back to the extension's default value, and a
                  // present one is converted through the extension.
                  if (value == null) {
                     value = extension.defaultValue;
                  } else {
                     value = extension.convert(value);
                  }
                  EndpointResponse endpointResponse = (EndpointResponse) value;
                  if ((endpointResponse.bitField0 & 16) != 0) {
                     channelId = endpointResponse.channelId;
                  }
               }
            }

            if (channelId != null) {
               galleryPeer.uploadId = galleryPeer.uploadService.startFlowForChannel(UploadFlowType.UPLOAD_CREATION_FLOW_LEGACY, channelId, null, null);
            } else {
               galleryPeer.uploadId = galleryPeer.uploadService.startFlow(UploadFlowType.UPLOAD_CREATION_FLOW_LEGACY, null, null);
            }
         }

         PermissionDescriptor cameraPermission = new PermissionDescriptor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? 5 : 0, ResourceStrings.of(18642), ResourceStrings.of(18643));
         // The permissions array holds this single descriptor, whose first argument depends on the
         // API level; PermissionUtils.hasPermissions checks this array on API 33 and lower.
         galleryPeer.permissions = new PermissionDescriptor[]{cameraPermission};

         // The title and button styles both switch to their Alternate variants when the activity
         // has the alternate theme.
         galleryPeer.titleStyle = PermissionUtils.hasAlternateTheme(galleryPeer.activity) ? R.style.Gallery_PermissionTitle_Alternate : R.style.Gallery_PermissionTitle;
         galleryPeer.buttonStyle = PermissionUtils.hasAlternateTheme(galleryPeer.activity) ? R.style.Gallery_PermissionButton_Alternate : R.style.Gallery_PermissionButton;

         // A fragment found in the container was restored from saved state and is reattached to
         // the peer by its type; a fresh start finds none, so both fragment fields stay null.
         Fragment fragment = galleryPeer.activity.getSupportFragmentManager().findFragmentById(R.id.gallery_fragment_container);
         if (fragment instanceof PreviewFragment) {
            galleryPeer.previewFragment = (PreviewFragment) fragment;
            galleryPeer.attachPreviewFragment();
         } else if (fragment instanceof GalleryFragment) {
            galleryPeer.galleryFragment = (GalleryFragment) fragment;
            galleryPeer.attachPermissionFragment();
         }

         // API 34 and up asks the peer's hasAllPermissions, and 33 and lower asks PermissionUtils.
         // When permissions are granted, the camera flow starts unless a preview fragment was
         // restored; otherwise the explanation is shown unless a gallery fragment was restored.
         // Example: on API 34 with permissions missing, the first test fails, the API check in the
         // second fails, and with no gallery fragment the code reaches showPermissionExplanation.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && galleryPeer.hasAllPermissions()) {
            if (galleryPeer.previewFragment == null) {
               galleryPeer.startCameraFlow();
            }
         } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU && PermissionUtils.hasPermissions(galleryPeer.activity, galleryPeer.permissions)) {
            if (galleryPeer.previewFragment == null) {
               galleryPeer.startCameraFlow();
            }
         } else if (galleryPeer.galleryFragment == null) {
            galleryPeer.showPermissionExplanation();
         }

         // ready marks setup as done; onPause clears it and onActivityResult checks it.
         galleryPeer.ready = true;
         // Subscribes resultListener to the peer's event source, with the callback tied to the
         // activity.
         UiFutures.addCallback(galleryPeer.activity, galleryPeer.eventSource.addListener(new ResultListener(galleryPeer.resultListener)), GalleryPeer.TAG, UiFutures.DEFAULT_CALLBACK);
         // Reset only after all setup succeeds, because any later createPeer call outside
         // onCreate must throw.
         this.inOnCreate = false;
         this.traceManager.markCreated();
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   @Override
   public final boolean onCreatePanelMenu(int featureId, Menu menu) {
      TraceScope scope = this.traceManager.traceCreatePanelMenu();

      try {
         super.onCreatePanelMenu(featureId, menu);
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
      return true;
   }

   @Override
   protected final void onDestroy() {
      TraceScope scope = this.traceManager.traceDestroy();

      try {
         super.onDestroy();
         GalleryPeer galleryPeer = this.getOrCreatePeer();
         // The upload is abandoned only when the activity is really finishing; a destroy for
         // recreation keeps the id, which onSaveInstanceState stored for the next instance.
         if (galleryPeer.activity.isFinishing()) {
            String uploadId = galleryPeer.uploadId;
            if (uploadId != null) {
               galleryPeer.uploadService.abandon(uploadId, UploadAbandonReason.UPLOAD_PROCESSOR_ABANDONMENT_REASON_CANCELLED_CREATION);
            }
         }
         // Set after the peer work, so getPeer still works during this method and throws from then
         // on.
         this.destroyed = true;
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   protected final void onLocalesChanged(LocaleListCompat locales) {}

   @Override
   protected final void onNewIntent(Intent intent) {
      TraceScope scope = this.traceManager.traceNewIntent(intent);

      try {
         super.onNewIntent(intent);
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   protected final void onNightModeChanged(int mode) {}

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      TraceScope scope = this.traceManager.traceOptionsItemSelected();
      boolean handled;

      try {
         GalleryPeer galleryPeer = this.getOrCreatePeer();
         // One fixed item id triggers the peer's navigateUp and is reported as handled; every
         // other id goes to the superclass implementation.
         if (item.getItemId() != 16908332) {
            handled = galleryPeer.host.super$onOptionsItemSelected(item);
         } else {
            galleryPeer.navigateUp();
            handled = true;
         }
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
      return handled;
   }

   @Override
   protected final void onPause() {
      TraceScope scope = this.traceManager.tracePause();

      try {
         super.onPause();
         GalleryPeer galleryPeer = this.getOrCreatePeer();
         // paused tracks the gap between onPause and onResume; clearing ready lets a 902 cancel
         // that arrives while paused take the cancel branch in onActivityResult.
         galleryPeer.paused = true;
         galleryPeer.ready = false;
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   @Override
   public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
      TraceScope scope = this.traceManager.tracePictureInPictureModeChanged();

      try {
         super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   @Override
   protected final void onPostCreate(Bundle savedInstanceState) {
      TraceScope scope = this.traceManager.tracePostCreate();

      try {
         super.onPostCreate(savedInstanceState);
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   @Override
   protected final void onPostResume() {
      TraceScope scope = this.traceManager.tracePostResume();

      try {
         super.onPostResume();
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   @Override
   public final boolean onPrepareOptionsMenu(Menu menu) {
      TraceScope scope = Tracing.traceOptionsMenu();
      boolean prepared;

      try {
         prepared = super.onPrepareOptionsMenu(menu);
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
      return prepared;
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      TraceScope scope = this.traceManager.traceRequestPermissionsResult();

      try {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   @Override
   protected final void onResume() {
      TraceScope scope = this.traceManager.traceResume();

      try {
         super.onResume();
         GalleryPeer galleryPeer = this.getOrCreatePeer();
         galleryPeer.paused = false;
         // The explanation is shown when onActivityResult set resumePending, or on API 34 and up
         // when a preview fragment exists but hasAllPermissions is false; it is skipped when a
         // gallery fragment already exists. resumePending is cleared whenever this branch runs.
         if (galleryPeer.resumePending || Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && galleryPeer.previewFragment != null && !galleryPeer.hasAllPermissions()) {
            if (galleryPeer.galleryFragment == null) {
               galleryPeer.showPermissionExplanation();
            }
            galleryPeer.resumePending = false;
         }
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   @Override
   protected final void onSaveInstanceState(Bundle outState) {
      TraceScope scope = this.traceManager.traceSaveInstanceState();

      try {
         super.onSaveInstanceState(outState);
         GalleryPeer galleryPeer = this.getOrCreatePeer();
         // Saves the two values that onCreate reads back; uploadId may be null, and putString
         // stores the null.
         outState.putBundle("interaction_bundle", galleryPeer.interactionLogger.saveState());
         outState.putString("frontend_upload_id", galleryPeer.uploadId);
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   @Override
   protected final void onStart() {
      TraceScope scope = this.traceManager.traceStart();

      try {
         super.onStart();
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   @Override
   protected final void onStop() {
      TraceScope scope = this.traceManager.traceStop();

      try {
         super.onStop();
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   @Override
   public final boolean onSupportNavigateUp() {
      TraceScope scope = this.traceManager.traceSupportNavigateUp();
      boolean navigated;

      try {
         navigated = super.onSupportNavigateUp();
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
      return navigated;
   }

   @Override
   public final void onUserInteraction() {
      TraceScope scope = this.traceManager.traceUserInteraction();

      try {
         super.onUserInteraction();
      } catch (Throwable t) {
         try {
            scope.close();
         } catch (Throwable suppressed) {
            t.addSuppressed(suppressed);
         }

         throw t;
      }

      scope.close();
   }

   @Override
   public final void startActivity(Intent intent) {
      Context appContext = this.getApplicationContext();
      // Only intents that IntentRouting treats as internal go through prepareIntent before launch;
      // this code leaves all others as they are.
      if (IntentRouting.isInternalIntent(intent, appContext)) {
         IntentSanitizer.prepareIntent(intent);
      }
      super.startActivity(intent);
   }

   @Override
   public final void startActivity(Intent intent, Bundle options) {
      Context appContext = this.getApplicationContext();
      // Handles internal intents the same way as the single-argument overload and passes the
      // launch options through.
      if (IntentRouting.isInternalIntent(intent, appContext)) {
         IntentSanitizer.prepareIntent(intent);
      }

      super.startActivity(intent, options);
   }

   /**
    * Lets the peer reach the superclass onActivityResult directly; calling the override instead
    * would re-enter the branching above.
    */
   private void super$onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   }

   /**
    * Lets the peer reach the superclass onOptionsItemSelected without re-entering this class's
    * override.
    */
   private boolean super$onOptionsItemSelected(MenuItem item) {
      return super.onOptionsItemSelected(item);
   }
}
