// Stand-in for the ad service's interstitial ad (the ad service is not rebuilt here): holds the content given to it.
package ads

import android.content.Context
import android.content.Intent
import com.ixvonex.ad.ad_one.sdk.interstitial.InterstitialAdActivity
import java.util.UUID

class InterstitialAd(
    private val title: String?, private val cta: String?, private val description: String?,
    private val mediaUrl: String?, private val iconUrl: String?, private val clickUrl: String?,
) : AdInstance {
    val installAppDTO: InstallAppDTO? = InstallAppDTO(AppInfo(title))

    fun ctaText() = cta
    fun description() = description
    fun mediaUrl() = mediaUrl
    fun iconUrl() = iconUrl
    fun clickUrl() = clickUrl

    /** Opens the interstitial screen for this ad, locked for [closeCountdown] seconds. */
    fun show(context: Context, closeCountdown: Int) {
        val impId = UUID.randomUUID().toString()
        interstitialad.AdRegistry.ads[impId] = this
        context.startActivity(Intent(context, InterstitialAdActivity::class.java)
            .putExtra("extra_ad_imp_id", impId).putExtra("ad_fullscreen_task_countdown", closeCountdown))
    }

    class InstallAppDTO(val appInfo: AppInfo?)

    class AppInfo(private val name: String?) {
        fun appName() = name
    }
}
