/*
 * Tests the interstitial ad activity, which finds its ad by the impression id in the intent and
 * closes at once when that id is missing or unregistered. Cases cover rendering and click-through,
 * back presses blocked while a per-second countdown runs, a skip button shown immediately when the
 * countdown is 0, and the early close.
 */
package com.ixvonex.ad.ad_one.sdk.interstitial

import adview.AdImageSpan
import ads.InterstitialAd
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.widget.TextView
import interstitialad.AdRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InterstitialAdActivityTest {
    private val ad = InterstitialAd("Title", "Install", "Body", "file:///missing/cover.png", "file:///missing/icon.png", "https://ads.test/click")

    private fun open(impId: String?, countdown: Int? = null): InterstitialAdActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), InterstitialAdActivity::class.java)
        // The ad must be in AdRegistry before the activity is built. A null id skips both the
        // registration and the extra, and a null countdown leaves the activity's own default in
        // effect.
        impId?.let { AdRegistry.ads[it] = ad; intent.putExtra("extra_ad_imp_id", it) }
        countdown?.let { intent.putExtra("ad_fullscreen_task_countdown", it) }
        return Robolectric.buildActivity(InterstitialAdActivity::class.java, intent).setup().get()
    }

    private fun InterstitialAdActivity.text(id: Int) = findViewById<TextView>(id).text

    @Test
    fun showsAdAndTapOpensClickThrough() {
        val activity = open("imp-show")
        assertEquals("Title", activity.text(R.id.ad_title_tv).toString())
        assertEquals("Install", activity.text(R.id.ad_btn).toString())
        val body = activity.text(R.id.ad_description_tv) as Spanned
        // The description gains two leading spaces, with one AdImageSpan covering the first
        // character.
        assertEquals("  Body", body.toString())
        assertEquals(1, body.getSpans(0, 1, AdImageSpan::class.java).size)
        // Tapping the action button opens the click URL with ACTION_VIEW and closes the ad.
        activity.findViewById<View>(R.id.ad_btn).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://ads.test/click", started.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backIsIgnoredUntilCountdownEndsThenWorks() {
        val activity = open("imp-count")
        val skip = activity.findViewById<View>(R.id.ad_skip_iv)
        // With no countdown extra, the timer starts at 3s and drops by one each second: 2s after
        // one second, hidden after two more. Back is ignored until the timer hides, at which point
        // the skip button shows.
        assertEquals("3s", activity.text(R.id.ic_shikong).toString())
        assertEquals(View.GONE, skip.visibility)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("2s", activity.text(R.id.ic_shikong).toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ic_shikong).visibility)
        assertEquals(View.VISIBLE, skip.visibility)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noCountdownShowsSkipThatCloses() {
        // A countdown of 0 shows the skip button immediately, and tapping it closes the ad.
        val activity = open("imp-skip", 0)
        val skip = activity.findViewById<View>(R.id.ad_skip_iv)
        assertEquals(View.VISIBLE, skip.visibility)
        skip.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun missingOrUnknownImpIdClosesAtOnce() {
        // A null id closes at once, and so does an id that was never registered. The second
        // controller is kept so it can be destroyed after the check.
        assertTrue(open(null).isFinishing)
        val intent = Intent(RuntimeEnvironment.getApplication(), InterstitialAdActivity::class.java)
            .putExtra("extra_ad_imp_id", "unknown")
        val controller = Robolectric.buildActivity(InterstitialAdActivity::class.java, intent).setup()
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }
}
