/*
 * Extends NestedScrollView so its content snaps between the top, offset 0, and the scrollTarget
 * offset. Positive-velocity flings go to scrollTarget and other flings go to the top, nested
 * pre-scrolls are absorbed until scrollTarget is reached, and scrollListener, when set, hears when
 * scrolling stops.
 */
package com.google.android.libraries.youtube.edit.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import unnamed.ScrollListener;

public class GalleryNestedScrollView extends NestedScrollView {
	public ScrollListener scrollListener;
	/**
	 * The offset that snaps go to; at 0, every snap lands at the top.
	 */
	public int scrollTarget = 0;

	public GalleryNestedScrollView(Context context) {
		this(context, null);
	}

	@Override
	public final void fling(int velocityY) {
		if (velocityY > 0) {
			this.scrollToTarget(false);
		} else {
			this.scrollToTop();
		}

		this.postInvalidateOnAnimation();
	}

	@Override
	public final boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
		if (velocityY > 0.0F) {
			this.scrollToTarget(true);
		} else {
			ScrollListener listener = this.scrollListener;
			if (listener != null) {
				listener.onScrollStopped();
			}
		}

		// Returning false lets the child still run its own fling.
		return false;
	}

	@Override
	public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
		int scrollY = this.getScrollY();
		// Takes scroll only while below scrollTarget; example: scrollY 40, target 100 and dy 90
		// scroll by 60 and leave 30 for the child.
		if (dy > 0 && scrollY < this.scrollTarget) {
			dy = Math.min(this.scrollTarget - scrollY, dy);
			this.scrollBy(0, dy);
			consumed[1] = dy;
		}

	}

	@Override
	public final void stopNestedScroll() {
		super.stopNestedScroll();
		ScrollListener listener = this.scrollListener;
		if (listener != null) {
			listener.onScrollStopped();
		}

	}

	public final void scrollToTarget(boolean smooth) {
		// true scrolls smoothly, and false jumps straight there with scrollTo.
		if (smooth) {
			this.smoothScrollTo(0, this.scrollTarget);
		} else {
			this.scrollTo(0, this.scrollTarget);
		}

	}

	public final void scrollToTop() {
		this.scrollTo(0, 0);
	}

	public GalleryNestedScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GalleryNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
