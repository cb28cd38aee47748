package interstitialad

import ads.InterstitialAd
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import timber.log.Timber

/** The state of an interstitial screen: its ad, views and countdown, and the click-through. */
class InterstitialAdController {
    /** While true the screen ignores Back. */
    var countdownActive = false
    var activity: Activity? = null
    var countdownSeconds = 0
    var ad: InterstitialAd? = null
    var impId = ""
    var portrait = false
    var countdownTimer: AdCountdownTimer? = null

    /** The screen's views; the skip view among them closes the screen. */
    var views = AdViews()
        set(value) {
            field = value
            value.skipButton.setOnClickListener { activity?.finish() }
        }

    /** Opens the ad's click-through address. */
    fun launchClickThrough() {
        val url = ad?.clickUrl() ?: return
        try {
            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    class AdViews {
        lateinit var rootLayout: View
        lateinit var skipButton: View
        lateinit var mediaImage: ImageView
        lateinit var iconImage: ImageView
        lateinit var titleText: TextView
        lateinit var countdownText: TextView
        lateinit var bodyText: TextView
        lateinit var ctaButton: TextView
        lateinit var closeIcon: View
    }
}
