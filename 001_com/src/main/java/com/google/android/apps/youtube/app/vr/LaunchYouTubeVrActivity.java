/*
 * Shows a black, fullscreen, immersive empty screen and, when DaydreamApi.create returns an
 * instance, starts the launch through daydreamLauncher and then closes that API instance. User
 * interactions are forwarded to interactionListener before the default handling.
 */
package com.google.android.apps.youtube.app.vr;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.vr.ndk.base.DaydreamApi;

import unnamed.ActivityContextHelper;
import unnamed.DaydreamLauncher;
import unnamed.InteractionListener;
import unnamed.VrBaseActivity;

public class LaunchYouTubeVrActivity extends VrBaseActivity {

  public DaydreamLauncher daydreamLauncher;
  public InteractionListener interactionListener;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The helper receives the activity before super.onCreate runs.
    ActivityContextHelper.injectActivity(this);
    super.onCreate(savedInstanceState);

    FrameLayout contentView = new FrameLayout(this);
    contentView.setBackgroundColor(Color.BLACK);
    contentView.setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE);
    setContentView(contentView);

    // Launch YouTube in DaydreamMode.
    DaydreamApi daydreamApi = DaydreamApi.create(getApplicationContext());
    // A null DaydreamApi skips both the launch and the close.
    if (daydreamApi != null) {
      // Both public fields are checked for null before use, so the activity still runs when either
      // is left unset.
      if (daydreamLauncher != null) {
        daydreamLauncher.launch();
      }
      // The API instance is closed right after the launch call, whether or not a launcher was
      // present.
      daydreamApi.close();
    }
  }

  @Override
  public final void onUserInteraction() {
    if (interactionListener != null) {
      interactionListener.onInteraction();
    }
    super.onUserInteraction();
  }
}
