/*
 * Snaps a linear list to item boundaries by choosing between the position of the first attached
 * child and the one after it. getClosestSnapPosition decides from how far that child has already
 * moved past its start edge. findSnapPositionForFling first predicts how far a fling would carry
 * it, using a spline deceleration model built from physicalCoefficient and the scroll friction. as
 * passes a target position to the one smooth scroller made in the constructor. bv measures each
 * child with an exact spec from G or H on one axis and a spec from av on the other.
 */
package com.google.android.apps.youtube.app.ui.inline;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;

import unnamed.RecyclerLayoutParams;
import unnamed.ScrollRequest;
import unnamed.SnapPositionProvider;
import unnamed.SnapScroller;

public class SnappyLinearLayoutManager extends LinearLayoutManager implements SnapPositionProvider {

    private final Context context;
    private final ScrollRequest smoothScroller;
    private final double physicalCoefficient;

    public SnappyLinearLayoutManager(Context context) {
        this.context = context;
        // The constructor calls createSmoothScroller, which is protected and overridable, so an
        // override runs before any subclass fields are set; the default needs context, which is
        // why context is assigned on the line above.
        this.smoothScroller = createSmoothScroller();
        // Earth's gravity in inches per second squared, scaled to pixels by the screen density.
        physicalCoefficient = context.getResources().getDisplayMetrics().density * 386.0878f * 160.0f * 0.84;
    }

    @Override
    public final int findFirstSnapChild() {
        return L();
    }

    @Override
    public final int getClosestSnapPosition() {
        // With no attached children there is no view to measure, so 0 is returned.
        if (au() == 0) {
            return 0;
        }
        // Get the top view's position.
        View firstVisibleChild = aD(0);
        int position = bq(firstVisibleChild);

        int topChildVisibleLocation;
        int topChildSize;
        if (super.k == VERTICAL) {
            topChildVisibleLocation = firstVisibleChild.getTop();
            topChildSize = firstVisibleChild.getMeasuredHeight();
        } else {
            topChildVisibleLocation = firstVisibleChild.getLeft();
            topChildSize = firstVisibleChild.getMeasuredWidth();
        }
        // Half the size uses integer division. For example, a child 200 high with top at -120
        // gives 120 > 100, so the next position is chosen; with its top at -80 it stays on this
        // one.
        if (Math.abs(topChildVisibleLocation) > topChildSize / 2) {
            // View is mostly off screen. Return the one after
            return position + 1;
        }
        return position;
    }

    @Override
    public final void as(RecyclerView recyclerView, int position) {
        // The same scroller object is reused, so each call overwrites its target b before it is
        // handed to bi.
        smoothScroller.b = position;
        bi(smoothScroller);
    }

    @Override
    public final int findSnapPositionForFling(int velocityX, int velocityY) {
        if (au() == 0) {
            return 0;
        }
        // Get the top view's position.
        View firstVisibleChild = aD(0);
        int position = bq(firstVisibleChild);

        final int firstChildLocation;
        final int firstChildSize;
        final int velocityCheck;
        if (super.k == VERTICAL) {
            firstChildLocation = firstVisibleChild.getTop();
            firstChildSize = firstVisibleChild.getHeight();
            velocityCheck = velocityY;
        } else {
            firstChildLocation = firstVisibleChild.getLeft();
            firstChildSize = firstVisibleChild.getWidth();
            velocityCheck = velocityX;
        }

        // The distance is never negative, so the sign of the velocity alone picks the direction: a
        // positive velocity moves the child's edge back by the distance.
        final double distance = getSplineFlingDistance(velocityCheck);
        final double finalPosition = firstChildLocation + (velocityCheck > 0 ? -distance : distance);
        // Stay on the first child while its final position keeps more than half of it in view.
        if ((super.k == HORIZONTAL && ai()) ? finalPosition < firstChildSize / 2
                                            : finalPosition > -firstChildSize / 2) {
            return position;
        }

        return position + 1;
    }

    @Override
    public final void bv(View child, int widthUsed) {
        // Every child must carry RecyclerLayoutParams; any other params type throws
        // ClassCastException here.
        final RecyclerLayoutParams lp = (RecyclerLayoutParams) child.getLayoutParams();

        final int widthSpec;
        final int heightSpec;
        if (super.k == VERTICAL) {
            widthSpec = av(G,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin,
                    lp.width, af());
            heightSpec = View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = av(H,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin,
                    lp.height, ag());
            widthSpec = View.MeasureSpec.makeMeasureSpec(G, View.MeasureSpec.EXACTLY);
        }
        child.measure(widthSpec, heightSpec);
    }

    /**
     * Calculates the friction adjusted fling distance for the given initial velocity.
     */
    private double getSplineFlingDistance(int velocity) {
        // The exponent ratio is about 2.358 / 1.358, roughly 1.74. A zero velocity makes the
        // deceleration term negative infinity, so exp returns 0 and the predicted distance is 0.
        final double deceleration = getSplineDeceleration(velocity);
        return ViewConfiguration.getScrollFriction() * physicalCoefficient *
                Math.exp(DECELERATION_RATE / DECELERATION_RATE_MINUS_ONE * deceleration);
    }

    /**
     * Calculates the logarithmic deceleration term for the given velocity.
     */
    private double getSplineDeceleration(int velocity) {
        // The velocity's sign is dropped, so both fling directions give the same deceleration;
        // only findSnapPositionForFling applies direction.
        return Math.log(Math.abs((double) Math.abs(velocity)) * INFLEXION /
                (ViewConfiguration.getScrollFriction() * physicalCoefficient));
    }

    private static final float INFLEXION = 0.35f;
    /**
     * log(0.78) / log(0.9) works out to about 2.358, so DECELERATION_RATE_MINUS_ONE is about
     * 1.358.
     */
    private static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
    private static final double DECELERATION_RATE_MINUS_ONE = DECELERATION_RATE - 1.0;

    protected ScrollRequest createSmoothScroller() {
        return new SnapScroller(context, this);
    }
}
