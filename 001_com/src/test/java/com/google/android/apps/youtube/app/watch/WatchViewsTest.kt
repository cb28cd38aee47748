/*
 * Exercises three watch-screen pieces in isolation: a loop button that merges extra drawable
 * states, a swipe list that toggles an optional overlay view, and a continuation value that must
 * survive a Parcel round trip. Each test builds its object on the Robolectric application context
 * and checks the visible outcome directly.
 */
package com.google.android.apps.youtube.app.watch

import android.os.Parcel
import android.view.View
import com.google.android.apps.youtube.app.watch.consumptionfeed.WatchSequenceContinuation
import com.google.android.apps.youtube.app.watch.panel.ui.PlaylistLoopButtonView
import com.google.android.apps.youtube.app.watch.swipenavigation.layout.WatchSwipeNavigationRecyclerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WatchViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun loopButtonMergesItsCheckedState() {
        val button = PlaylistLoopButtonView(context)
        // The first entry of the checked state set stands for the whole set. It must be absent
        // before any extra states are assigned.
        val checked = PlaylistLoopButtonView.CHECKED_STATE_SET[0]
        assertFalse(button.drawableState.contains(checked))
        button.extraDrawableStates = PlaylistLoopButtonView.CHECKED_STATE_SET
        // Assigning the extra states alone does not change drawableState. The refresh makes the
        // view rebuild it, and the base enabled state must still be merged in beside the extra
        // one.
        button.refreshDrawableState()
        assertTrue(button.drawableState.contains(checked))
        assertTrue(button.drawableState.contains(android.R.attr.state_enabled))
    }

    @Test
    fun recyclerViewShowsOrHidesItsOverlay() {
        val list = WatchSwipeNavigationRecyclerView(context)
        list.setOverlayVisibility(false) // no overlay yet: nothing to do
        val overlay = View(context)
        list.overlayView = overlay
        list.setOverlayVisibility(false)
        assertEquals(View.GONE, overlay.visibility)
        list.setOverlayVisibility(true)
        assertEquals(View.VISIBLE, overlay.visibility)
    }

    /**
     * Writes the value and rewinds to position 0 so the read starts at the first byte, then
     * rebuilds the value through CREATOR. Recycling in finally returns the parcel even when
     * writing throws.
     */
    private fun roundTrip(value: WatchSequenceContinuation): WatchSequenceContinuation {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return WatchSequenceContinuation.CREATOR.createFromParcel(parcel) as WatchSequenceContinuation
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun continuationRoundTripsThroughAParcel() {
        val full = roundTrip(WatchSequenceContinuation("next", byteArrayOf(1, 2, 3)))
        assertEquals("next", full.continuationToken)
        assertArrayEquals(byteArrayOf(1, 2, 3), full.continuationData)
        // Null data must stay null and an empty array must stay empty, so the two are never
        // merged. A null token instead makes the round trip throw NullPointerException.
        assertNull(roundTrip(WatchSequenceContinuation("next", null)).continuationData)
        assertArrayEquals(ByteArray(0), roundTrip(WatchSequenceContinuation("next", ByteArray(0))).continuationData)
        assertThrows(NullPointerException::class.java) { roundTrip(WatchSequenceContinuation(null, null)) }
    }
}
