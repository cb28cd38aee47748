// Stand-in for the ad service's registry of interstitials on show (the ad service is not rebuilt here).
package interstitialad

import ads.InterstitialAd
import buriedpoint.BuriedPointSender

/** The interstitials on show, by impression id: none until an ad's show registers one. */
object AdRegistry {
    val ads = HashMap<String, InterstitialAd>()

    /** Hands an event of ad [impId] ([type] 0: impression) to the analytics sender. */
    fun record(impId: String, type: Int, extra: String?) =
        BuriedPointSender.sendAction("ad_record", "imp_id" to impId, "type" to type.toString())
}
