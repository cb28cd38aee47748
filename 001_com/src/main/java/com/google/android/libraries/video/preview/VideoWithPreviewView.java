/*
 * Lays out a video texture view whose height follows from an exact width and the aspect ratio,
 * shrinking both to fit a height limit or the parent's height bound while keeping the ratio. The
 * center is the view's middle and the scale is fixed at 1. The texture transform is refreshed only
 * when layout reports a change.
 */
package com.google.android.libraries.video.preview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Checks;
import unnamed.VideoTextureLayout;

public class VideoWithPreviewView extends VideoTextureLayout {
    /**
     * Reused on every measure pass and overwritten each time.
     */
    final Point measuredSize;

    public VideoWithPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.measuredSize = new Point();
    }

    @Override
    protected float getCenterX() {
        return this.getWidth() / 2f;
    }

    @Override
    protected float getScale() {
        return 1f;
    }

    @Override
    protected void updateTransform() {
        float width = this.getWidth();
        float height = this.getHeight();
        // A zero width or height skips the update, so the texture view keeps its previous
        // transform until a real size arrives.
        if(width != 0f && height != 0f) {
            Matrix matrix = new Matrix();
            matrix.mapRect(new RectF(0f, 0f, width, height));
            this.textureView.setTransform(matrix);
        }
    }

    @Override
    protected final float getCenterY() {
        return this.getHeight() / 2f;
    }

    @Override
    public final void requestResize() {
        this.requestLayout();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(changed) {
            this.updateTransform();
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec must be MeasureSpec.EXACTLY, because the height is derived from the width.
        Checks.checkArgument(View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        this.measuredSize.x = width;
        // Rounded to nearest. For example, width 1080 with aspect ratio 16/9 gives 1080 / 1.7778 +
        // 0.5 ≈ 608.
        this.measuredSize.y = ((int)(((float)this.measuredSize.x) / this.aspectRatio + 0.5f));
        // A height limit, if set, takes precedence over the parent's height bound.
        if(this.hasHeightLimit() || View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            int maxHeight = this.hasHeightLimit() ? this.heightLimit : View.MeasureSpec.getSize(heightMeasureSpec);
            if(this.measuredSize.y > maxHeight) {
                this.measuredSize.y = maxHeight;
                // The width is recomputed from the capped height to keep the ratio. For example, a
                // cap of 500 at 16/9 gives 500 × 1.7778 + 0.5 ≈ 889.
                this.measuredSize.x = ((int)(((float)this.measuredSize.y) * this.aspectRatio + 0.5f));
            }
        }

        // Both final dimensions are passed on as exact specs, so the base class lays out at
        // exactly the computed size.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(this.measuredSize.x, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.measuredSize.y, View.MeasureSpec.EXACTLY));
    }
}
