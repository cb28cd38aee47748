/*
 * Tests creation-screen views: two layouts that hand touches to a listener, three button views
 * that take their label, description, icon and tint from attributes, and a scrubber that paints
 * markers for timestamps inside a visible window. The scrubber case renders into a real bitmap
 * under native graphics so that pixel colours can be asserted.
 */
package com.google.android.libraries.youtube.creation.common.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import com.ixvonex.extractor.host.nongp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import unnamed.TouchListener

@RunWith(RobolectricTestRunner::class)
class CreationViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds an AttributeSet from (attribute id, raw string) pairs, the same form an inflater
     * reads from XML.
     */
    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    @Test
    fun layoutsReportInterceptedTouchesToTheirListener() {
        val seen = mutableListOf<MotionEvent>()
        val listener = TouchListener { seen.add(it); true }
        val frame = TouchListeningFrameLayout(context).apply { touchListener = listener }
        val coordinator = ShortsEditCoordinatorLayout(context).apply { touchListener = listener }
        val down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5f, 5f, 0)
        // The frame returns false: it reports the touch to its listener without claiming it, even
        // though the listener returns true.
        assertFalse(frame.dispatchTouchEvent(down))
        coordinator.dispatchTouchEvent(down)
        // The identical event object is recorded once per layout, so each layout passes on the
        // event it received.
        assertEquals(listOf(down, down), seen)
        // With the listener cleared, dispatch must still work and record nothing more.
        frame.touchListener = null
        frame.dispatchTouchEvent(down)
        assertEquals(2, seen.size)
    }

    @Test
    fun buttonsShowLabelAndIconFromAttributes() {
        val icon = "@drawable/scrubber_dsp_indicator"
        val tool = ShortsEditToolButtonView(context, attrs(R.attr.buttonLabel to "Trim",
            R.attr.buttonDescription to "Trim the clip", R.attr.buttonIcon to icon, R.attr.buttonIconTint to "#FF0000FF"))
        assertEquals("Trim", tool.findViewById<TextView>(R.id.tool_button_label).text.toString())
        assertEquals("Trim the clip", tool.contentDescription)
        assertNotNull(tool.iconView.drawable)
        assertEquals(Color.BLUE, tool.iconView.imageTintList!!.defaultColor)
        // Disabling the button must disable its label too and dim the icon to 0.4 alpha.
        tool.isEnabled = false
        assertFalse(tool.findViewById<TextView>(R.id.tool_button_label).isEnabled)
        assertEquals(0.4f, tool.iconView.alpha)

        val tooltip = ShortsEditTooltipButtonView(context, attrs(R.attr.buttonLabel to "Undo", R.attr.buttonIcon to icon))
        assertEquals("Undo", tooltip.findViewById<TextView>(R.id.tooltip_button_label).text.toString())
        assertNotNull(tooltip.findViewById<ImageView>(R.id.tooltip_button_icon).drawable)
        // With no buttonDescription attribute, the tooltip gets no content description.
        assertNull(tooltip.contentDescription)

        val speech = ShortsEditTextToSpeechTooltipButtonView(context, attrs(R.attr.buttonIcon to icon))
        assertNotNull(speech.iconView.drawable)
        assertNotNull(speech.titleView)
        assertNotNull(speech.animationView)
        // With no attributes at all, the speech button has no icon drawable.
        assertNull(ShortsEditTextToSpeechTooltipButtonView(context).iconView.drawable)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scrubberDrawsTheMarkersInItsVisibleRange() {
        val view = ScrubberDspIndicatorView(context)
        view.startOffset = 100
        view.endOffset = 100
        view.duration = 8000
        view.markerSource.timestamps.addAll(listOf(3000L, 9000L, 14000L, 20000L))
        view.layout(0, 0, 1000, 100)
        fun drawn(): Bitmap = Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

        // Visible range 4000..14000: 9000 sits in the middle, 14000 on the right edge.
        view.updateMarkers(5000)
        var bitmap = drawn()
        // At y 95 the marker colour appears at x 500 and x 998. At y 80 and at x 250, where no
        // timestamp falls, pixels stay transparent. The 3000 and 20000 timestamps lie outside the
        // window and draw nothing.
        assertEquals(0xFFFFC107.toInt(), bitmap.getPixel(500, 95))
        assertEquals(0xFFFFC107.toInt(), bitmap.getPixel(998, 95))
        assertEquals(0, bitmap.getPixel(500, 80))
        assertEquals(0, bitmap.getPixel(250, 95))

        // A negative duration stops markers from being drawn, so the middle pixel stays
        // transparent after the update.
        view.duration = -1
        view.updateMarkers(5000)
        bitmap = drawn()
        assertEquals(0, bitmap.getPixel(500, 95))
    }
}
