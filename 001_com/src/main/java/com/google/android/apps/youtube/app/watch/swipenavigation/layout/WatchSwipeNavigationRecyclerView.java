/*
 * RecyclerView that can show or hide a separate overlay view that callers assign to overlayView.
 */
package com.google.android.apps.youtube.app.watch.swipenavigation.layout;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ViewUtil;

public class WatchSwipeNavigationRecyclerView extends RecyclerView {

  public View overlayView;

  public WatchSwipeNavigationRecyclerView(Context context) {
    super(context);
  }

  public final void setOverlayVisibility(boolean visibility) {
    // overlayView is public and set from outside, so it must be assigned before this is called.
    ViewUtil.setVisible(overlayView, visibility);
  }

  public WatchSwipeNavigationRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WatchSwipeNavigationRecyclerView(
      Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
