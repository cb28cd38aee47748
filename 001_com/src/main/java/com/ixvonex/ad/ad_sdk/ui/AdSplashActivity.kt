/*
 * Splash screen that waits a delay from the intent, looks up an ad for the intent's placement,
 * shows it only if it is an interstitial, then finishes.
 */
package com.ixvonex.ad.ad_sdk.ui

import admanager.AdManager
import admanager.AdRegistry
import ads.AdInstance
import ads.InterstitialAd
import android.os.Handler
import timber.log.Timber
import vv.LayoutConfig
import page.BaseActivity
import sources.AdSource
import tracking.AdTracker
import viewmodel.ViewModelHelper

class AdSplashActivity : BaseActivity<AdSplashViewModel>() {
  override fun getViewModel() = ViewModelHelper.getViewModel(this, AdSplashViewModel::class.java)
  override fun getLayoutConfig() = LayoutConfig(R.layout.ad_activity_splash, 56)

  override fun showAdAfterDelay() {
    // Extras default to a 1000 ms delay and a 3 second close countdown; the placement may be null.
    val placementId = intent.getStringExtra("placement_id")
    val delayDuration = intent.getLongExtra("delay_duration", 1000L)
    val closeCountdown = intent.getIntExtra("close_countdown", 3)
    // A Handler made with no looper posts to the current thread's looper, here the main thread.
    Handler().postDelayed({
      val source = AdSource.Composite(
        AdManager.chainConfig(),
        AdManager.chainContext(),
        arrayOf<AdSource>(AdManager.localSource(), AdManager.remoteSource(), AdManager.defaultSource)
      ).select(placementId, "get no ad")
      // Stays null on the path where a source is found, where only a tracking event is sent.
      var ad: AdInstance? = null
      if (source != null) {
        AdTracker.track(placementId ?: "", "get", AdManager.sourceInfo(source))
      } else {
        AdManager.adCache()
        if (placementId != null) {
          // Unknown placement ids find no registry entry and leave the ad null.
          ad = AdRegistry.ads[placementId]?.create()
        }
      }
      // Any other result, null included, is only logged.
      if (ad is InterstitialAd) {
        ad.show(this, closeCountdown)
      } else {
        Timber.i("back to app is not a interstitial ad!")
      }
      // Runs on every path, so the splash always closes once the delay has passed.
      finish()
    }, delayDuration)
  }

  /**
   * Back press is swallowed, so the user cannot leave during the delay.
   */
  override fun onBackPressed() {
    Timber.d("back pressed, but so what?")
  }
}
