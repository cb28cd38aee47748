/*
 * A CoordinatorLayout that hands each event reaching onInterceptTouchEvent to an optional
 * touchListener before the normal interception logic runs.
 */
package com.google.android.libraries.youtube.creation.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import unnamed.TouchListener;

/**
 * A CoordinatorLayout that reports every intercepted touch event to an optional external listener
 * before handling it as usual.
 */
public class ShortsEditCoordinatorLayout extends CoordinatorLayout {
  public TouchListener touchListener;

  public ShortsEditCoordinatorLayout(Context context) {
    super(context);
  }

  public ShortsEditCoordinatorLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShortsEditCoordinatorLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev) {
    if (touchListener != null) {
      // The listener is called to observe only; the interception decision below comes solely from
      // CoordinatorLayout, so dispatch to children is unchanged.
      touchListener.onTouchEvent(ev);
    }

    return super.onInterceptTouchEvent(ev);
  }
}
