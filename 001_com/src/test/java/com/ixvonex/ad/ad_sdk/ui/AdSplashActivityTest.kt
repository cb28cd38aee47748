/*
 * Tests the splash activity. After the delay passed in the intent, it looks up the placement's ad
 * and, if that ad is an interstitial, starts the interstitial activity with the close countdown;
 * it finishes either way. Every launch here passes a 500 ms delay and a countdown of 5.
 */
package com.ixvonex.ad.ad_sdk.ui

import admanager.AdRegistry
import ads.InterstitialAd
import android.content.Intent
import android.os.Looper
import com.ixvonex.ad.ad_one.sdk.interstitial.InterstitialAdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdSplashActivityTest {
    private fun open(placementId: String) = Robolectric.buildActivity(AdSplashActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AdSplashActivity::class.java)
            .putExtra("placement_id", placementId).putExtra("delay_duration", 500L).putExtra("close_countdown", 5))
        .setup().get()

    @Test
    fun showsRegisteredInterstitialAfterDelayAndFinishes() {
        val ad = InterstitialAd("Title", "Install", "Body", null, null, null)
        // The registry entry is a lambda that returns the ad.
        AdRegistry.ads["back_to_app"] = AdRegistry.Entry { ad }
        val activity = open("back_to_app")
        // Back presses are ignored during the delay.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(InterstitialAdActivity::class.java.name, started.component!!.className)
        assertEquals(5, started.getIntExtra("ad_fullscreen_task_countdown", 0))
        // The same ad object must be handed over by registering it in the interstitial package's
        // AdRegistry under the impression id the splash puts in the intent.
        assertSame(ad, interstitialad.AdRegistry.ads[started.getStringExtra("extra_ad_imp_id")])
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAdLogsAndFinishes() {
        val activity = open("none")
        // With nothing registered for the placement, no activity starts and the message is logged.
        // The activity still finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(ShadowLog.getLogs().any { it.msg == "back to app is not a interstitial ad!" })
        assertTrue(activity.isFinishing)
    }
}
