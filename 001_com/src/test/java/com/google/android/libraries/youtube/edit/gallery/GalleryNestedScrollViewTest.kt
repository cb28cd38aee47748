/*
 * Checks that the gallery scroll view snaps either to its scroll target or to the top, for its own
 * flings and for nested scrolling from a child, and reports stops to its listener. The view is
 * laid out 100 by 500 over a 2000-high child, leaving room to scroll past the 300 target.
 */
package com.google.android.libraries.youtube.edit.gallery

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ScrollListener
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GalleryNestedScrollViewTest {
    @Test
    fun flingsSnapToTheTargetOrTheTop() {
        val context = RuntimeEnvironment.getApplication()
        val view = GalleryNestedScrollView(context)
        val child = View(context).apply { minimumHeight = 2000 }
        view.addView(child)
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 500)
        view.scrollTarget = 300
        var stops = 0
        view.scrollListener = ScrollListener { stops++ }

        // A positive fling velocity snaps to the target; a negative one snaps to the top.
        view.fling(50)
        assertEquals(300, view.scrollY)
        view.fling(-50)
        assertEquals(0, view.scrollY)

        // Pre-scroll is absorbed only up to the target.
        view.scrollTo(0, 100)
        val consumed = IntArray(2)
        // Starting at 100 and asked for 250, the view consumes only 200 to reach 300. Once at the
        // target, a further 50 is not consumed.
        view.onNestedPreScroll(child, 0, 250, consumed)
        assertEquals(200, consumed[1])
        assertEquals(300, view.scrollY)
        view.onNestedPreScroll(child, 0, 50, consumed.also { it[1] = 0 })
        assertEquals(0, consumed[1])

        view.scrollTo(0, 0)
        view.onNestedFling(child, 0f, 500f, false)
        // Advancing the looper one second and then calling computeScroll settles the nested fling
        // at 300 with no stop reported. The later upward fling and stopNestedScroll must together
        // bring the count to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.computeScroll()
        assertEquals(300, view.scrollY)
        assertEquals(0, stops)
        view.onNestedFling(child, 0f, -500f, false)
        view.stopNestedScroll()
        assertEquals(2, stops)
    }
}
