/*
 * Image view that can add a caller-supplied set of drawable states on top of the ones its
 * superclass reports.
 */
package com.google.android.apps.youtube.app.watch.panel.ui;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PlaylistLoopButtonView extends AppCompatImageView {

    /**
     * Read only when the drawable state is rebuilt, so a change shows up after the state is
     * refreshed.
     */
    public int[] extraDrawableStates;

    public PlaylistLoopButtonView(Context context) {
        this(context, null);
    }

    public final int[] onCreateDrawableState(int extraSpace) {
        if (extraDrawableStates != null) {
            // Asks the superclass for one extra slot, then merges the extra states into the array
            // it returns.
            return mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), extraDrawableStates);
        }
        return super.onCreateDrawableState(extraSpace);
    }

    public PlaylistLoopButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaylistLoopButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static final int CHECKED_STATE_SET[] = { 2130970563 };
}
