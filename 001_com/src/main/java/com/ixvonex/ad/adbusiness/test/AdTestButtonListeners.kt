package com.ixvonex.ad.adbusiness.test

import admanager.AdRegistry
import ads.InterstitialAd
import android.view.View
import android.widget.Toast

/** The ad test screen's buttons: each asks the ad service for its placement's ad and shows it, or says there is none. */
object AdTestButtonListeners {
    val interstitial = View.OnClickListener { show(it, "interstitial_default") }
    val exitInterstitial = View.OnClickListener { show(it, "exit_interstitial_default") }
    val banner = View.OnClickListener { show(it, "banner_default") }

    private fun show(view: View, placementId: String) {
        val ad = AdRegistry.ads[placementId]?.create()
        if (ad is InterstitialAd) {
            ad.show(view.context, 3)
        } else {
            Toast.makeText(view.context, "$placementId: " + (if (ad == null) "no ad" else "ad ready"), Toast.LENGTH_SHORT).show()
        }
    }
}
