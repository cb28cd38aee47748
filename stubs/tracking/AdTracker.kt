// Stand-in for the ad service's tracker (the ad service is not rebuilt here): hands events to the analytics sender.
package tracking

import buriedpoint.BuriedPointSender

object AdTracker {
    fun track(placementId: String, action: String, info: String) =
        BuriedPointSender.sendAction("ad_$action", "placement_id" to placementId, "source" to info)
}
