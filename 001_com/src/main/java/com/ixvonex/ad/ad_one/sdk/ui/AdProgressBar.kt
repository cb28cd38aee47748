/*
 * Progress bar whose spinning indeterminate drawable is a ColorCycleDrawable built from the
 * drawable_colors integer array.
 */
package com.ixvonex.ad.ad_one.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import drawable.ColorCycleDrawable

class AdProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs, android.R.attr.progressBarStyle) {
    init {
        // Skipped in the layout editor preview, which keeps the stock drawable.
        if (!isInEditMode) {
            val points: IntArray = context.resources.getIntArray(R.array.drawable_colors)
            indeterminateDrawable = ColorCycleDrawable(points)
        }
    }
}
