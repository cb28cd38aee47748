package interstitialad

import android.os.CountDownTimer
import android.view.View

/**
 * Counts an interstitial's lock down: shows the seconds left ("3s"); at the end it lifts the Back lock, hides
 * the count and shows the skip view.
 */
class AdCountdownTimer(private val controller: InterstitialAdController, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        controller.views.countdownText.text = "${(millisUntilFinished + 999) / 1000}s"
    }

    override fun onFinish() {
        controller.countdownActive = false
        controller.views.countdownText.visibility = View.GONE
        controller.views.skipButton.visibility = View.VISIBLE
    }
}
