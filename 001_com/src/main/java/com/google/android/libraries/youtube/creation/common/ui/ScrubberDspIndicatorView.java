/*
 * Maps marker timestamps from markerSource onto the view's width and draws an indicator at each
 * one. updateMarkers turns the position, duration and the two pixel offsets into a visible time
 * range, and stores each timestamp inside it as a fraction in 1/10000 units. onDraw scales those
 * fractions by the current width, and onLayout reruns updateMarkers with the last position.
 */
package com.google.android.libraries.youtube.creation.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.content.res.AppCompatResources;
import unnamed.MarkerSource;
import unnamed.TimestampList;

/**
 * Draws an indicator at each marker timestamp that falls within the visible scrubber range.
 */
public final class ScrubberDspIndicatorView extends View {
  private final Drawable indicatorDrawable;
  public int startOffset = -1;
  public int endOffset = -1;
  public long duration = -1;
  private long position = -1;
  private final List<Long> visibleMarkers = new ArrayList<>();

  public MarkerSource markerSource = new MarkerSource();

  public ScrubberDspIndicatorView(Context context) {
    super(context);
    indicatorDrawable = AppCompatResources.getDrawable(context, 2131233899);
  }

  public ScrubberDspIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    indicatorDrawable = AppCompatResources.getDrawable(context, 2131233899);
  }

  public ScrubberDspIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    indicatorDrawable = AppCompatResources.getDrawable(context, 2131233899);
  }

  /**
   * Updates markers based on the current duration, view width, start position and marker source.
   */
  public void updateMarkers(long position) {
    // The list is cleared first, so an early return leaves no markers to draw.
    visibleMarkers.clear();
    this.position = position;
    TimestampList timestamps = markerSource.getTimestamps();
    if (startOffset < 0
        || endOffset < 0
        || duration < 0
        || this.position < 0
        || timestamps.isEmpty()) {
      // Can't show markers, no start/end data or tags to show.
      return;
    }
    final int padding = startOffset + endOffset;
    // duration spans the width minus both offsets, and each offset adds that many pixels' worth of
    // time. Example: width 1000, offsets 100 and 100, duration 8000 and position 0 give start
    // -1000 and end 9000.
    long visibleStartTime =
        this.position - duration * startOffset / (getWidth() - padding);
    long visibleEndTime =
        this.position + duration + duration * endOffset / (getWidth() - padding);
    // Store each visible marker as a fraction of the visible range, in 1/10000 units.
    for (int i = 0; i < timestamps.size(); i++) {
      long offset = timestamps.get(i);
      // The loop stops at the first timestamp past the end, so all visible markers are found only
      // when the timestamps are in ascending order.
      if (offset > visibleEndTime) {
        // Stop looking at offsets once we've reached beyond the visible end time.
        invalidate();
        return;
      }
      if (offset >= visibleStartTime) {
        // With the range -1000..9000, a timestamp of 3500 is stored as 4500*10000/10000 = 4500.
        visibleMarkers.add(
            (offset - visibleStartTime)
                * 10000L
                / (visibleEndTime - visibleStartTime));
      }
    }
    invalidate();
  }

  @Override
  protected synchronized void onDraw(Canvas canvas) {
    if (indicatorDrawable != null) {
      for (long markerOffsetFromStartPercent : visibleMarkers) {
        // Continuing the example, width 1000 gives x = 4500000, and x / 10000 = 450 is the
        // indicator's horizontal centre.
        int x = getWidth() * (int) markerOffsetFromStartPercent;
        int y = getHeight() - indicatorDrawable.getIntrinsicHeight() / 2;
        indicatorDrawable.setBounds(
            x / 10000
                - indicatorDrawable.getIntrinsicWidth() / 2,
            y - indicatorDrawable.getIntrinsicHeight() / 2,
            x / 10000
                + indicatorDrawable.getIntrinsicWidth() / 2,
            y + indicatorDrawable.getIntrinsicHeight() / 2);
        indicatorDrawable.draw(canvas);
      }
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    updateMarkers(position);
  }
}
