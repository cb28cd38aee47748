/*
 * Layout manager that sends every smooth-scroll request through a single SwipeScroller. It reports
 * an IndexOutOfBoundsException thrown while scrolling through errorReporter instead of letting it
 * propagate.
 */
package com.google.android.apps.youtube.app.watch.swipenavigation.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import unnamed.ErrorEvent;
import unnamed.ErrorEventBuilder;
import unnamed.ErrorLevel;
import unnamed.ErrorReporter;
import unnamed.RecyclerState;
import unnamed.ScrollRequest;
import unnamed.SwipeScroller;
import unnamed.ViewRecycler;

public class WatchSwipeNavigationLinearLayoutManager extends LinearLayoutManager {

  private final ErrorReporter errorReporter;
  private final SwipeScroller swipeScroller;

  public WatchSwipeNavigationLinearLayoutManager(
      Context context, ErrorReporter errorReporter) {
    super(1);
    this.errorReporter = errorReporter;
    swipeScroller = new SwipeScroller(context);
  }

  @Override
  public final void as(RecyclerView recyclerView, int position) {
    ScrollRequest scroller = swipeScroller;
    // The same scroller instance is reused, so its target b is overwritten on each call.
    scroller.b = position;
    bi(scroller);
  }

  @Override
  public final int e(int dy, ViewRecycler recycler, RecyclerState state) {
    try {
      return super.e(dy, recycler, state);
    } catch (IndexOutOfBoundsException e) {
      ErrorEventBuilder builder = ErrorEvent.builder();
      builder.category = 2;
      builder.setMessage(
          "Swipeable Watch Page scrolling out of bounds: ".concat(String.valueOf(e.getMessage())));
      builder.setLevel(ErrorLevel.ERROR_LEVEL_ERROR);
      builder.feature = 14;
      errorReporter.report(builder.build());
      return 0;
    }
  }

  @Override
  public final boolean lI() {
    return false;
  }
}
