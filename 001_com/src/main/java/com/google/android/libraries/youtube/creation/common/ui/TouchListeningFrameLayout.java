package com.google.android.libraries.youtube.creation.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.TouchListener;

/**
 * A FrameLayout that reports every intercepted touch event to an optional external listener before
 * handling it as usual.
 */
public class TouchListeningFrameLayout extends FrameLayout {
  public TouchListener touchListener;

  public TouchListeningFrameLayout(Context context) {
    super(context);
  }

  public TouchListeningFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TouchListeningFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev) {
    // The listener only observes the event. Its result is ignored, and FrameLayout alone decides
    // whether to intercept.
    if (touchListener != null) {
      touchListener.onTouchEvent(ev);
    }

    return super.onInterceptTouchEvent(ev);
  }
}
