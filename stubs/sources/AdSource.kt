// Stand-in for the ad service's ad sources (the ad service is not rebuilt here): no source holds an ad.
package sources

import android.util.Log

interface AdSource {
    /** Tries its sources in turn for a placement; none holds an ad, so nothing is selected. */
    class Composite(config: Map<String, String>, context: Map<String, String>, sources: Array<AdSource>) {
        fun select(placementId: String?, noAdMessage: String): AdSource? {
            Log.i("AdSource", "$placementId: $noAdMessage")
            return null
        }
    }
}
