package com.google.android.apps.youtube.app.ui.inline.spotlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import j$.util.Optional;

import unnamed.Checks;
import unnamed.SpotlightState;
import unnamed.SpotlightController;

public final class SpotlightScrimLayout extends LinearLayout {

    /**
     * The top of the drawn rounded rectangle on the Y-axis.
     */
    public int scrimTop = 0;
    /**
     * The height of the drawn rounded rectangle, measured down from {@link #scrimTop}.
     */
    public int scrimHeight = 0;

    public final Paint scrimPaint = new Paint();

    private final RectF scrimRect = new RectF();
    /**
     * The touch test uses scrimRect as last set by onDraw. Before the first draw the rectangle is
     * empty, so every touch counts as outside it.
     */
    public Optional spotlightController = Optional.empty();

    public SpotlightScrimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw a rounded rectangle over the spotlighted area.
        scrimRect.set(0f, scrimTop, getWidth(), scrimTop + scrimHeight);
        // The radius is in pixels. Children are drawn after onDraw, so they appear over this
        // rectangle.
        canvas.drawRoundRect(scrimRect, 32.0f, 32.0f, scrimPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A touch outside the spotlighted area moves the controller on from its current state.
        if (spotlightController.isPresent() && !scrimRect.contains(event.getX(), event.getY())) {
            SpotlightController controller = (SpotlightController) spotlightController.get();
            // Any touch outside the rectangle while a controller is set requires the controller to
            // have a spotlight target.
            Checks.checkState(controller.spotlightTarget.isPresent());

            final SpotlightState spotlightState = controller.currentState;
            // Only the active and pending states react. Other states ignore the touch, and the
            // event always reaches super afterwards.
            if (spotlightState == controller.activeState) {
                controller.exit();
            } else if (spotlightState == controller.pendingState) {
                controller.moveTo(controller.restingState);
            }
        }
        return super.onTouchEvent(event);
    }
}
