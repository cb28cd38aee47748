/*
 * Checks that each button on the ad test screen shows the ad registered for its placement. The
 * interstitial button starts the interstitial activity, while the banner button, whose placement
 * has nothing registered, shows a toast naming the placement.
 */
package com.ixvonex.ad.adbusiness.test

import admanager.AdRegistry
import ads.InterstitialAd
import android.content.Intent
import android.view.View
import com.ixvonex.ad.ad_one.sdk.interstitial.InterstitialAdActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdTestActivityTest {
    @Test
    fun buttonsShowTheirPlacementsAd() {
        // Only interstitial_default is registered, so banner_default finds nothing.
        AdRegistry.ads["interstitial_default"] = AdRegistry.Entry { InterstitialAd("T", "C", "D", null, null, null) }
        val activity = Robolectric.buildActivity(AdTestActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AdTestActivity::class.java)).setup().get()
        activity.findViewById<View>(R.id.test_interstitial_default).performClick()
        assertEquals(InterstitialAdActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.ad_test_banner).performClick()
        assertEquals("banner_default: no ad", ShadowToast.getTextOfLatestToast())
    }
}
