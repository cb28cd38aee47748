/*
 * Checks that the layout's measured height equals its exact width times a ratio, taken from the
 * ratio attribute or from a default.
 */
package com.ixvonex.ad.ad_one.sdk.ui

import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RatioFrameLayoutTest {
    private fun measuredHeight(layout: RatioFrameLayout, width: Int): Int {
        layout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST))
        return layout.measuredHeight
    }

    @Test
    fun heightIsWidthTimesRatio() {
        val context = RuntimeEnvironment.getApplication()
        // Width 401 with no attribute must give 220, which pins the default ratio and its
        // rounding. A ratio of 0.5 on 400 gives 200, and 0 gives height 0 despite the 1000 AT_MOST
        // allowance.
        assertEquals(220, measuredHeight(RatioFrameLayout(context), 401))
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ratio, "0.5").build()
        assertEquals(200, measuredHeight(RatioFrameLayout(context, attrs), 400))
        val zero = Robolectric.buildAttributeSet().addAttribute(R.attr.ratio, "0").build()
        assertEquals(0, measuredHeight(RatioFrameLayout(context, zero), 400))
    }
}
