// Stand-in for the ad service's manager (the ad service is not rebuilt here): its sources hold no ad.
package admanager

import sources.AdSource

object AdManager {
    private val noAds = object : AdSource {}

    @JvmField
    val defaultSource: AdSource = noAds

    fun chainConfig(): Map<String, String> = emptyMap()

    fun chainContext(): Map<String, String> = emptyMap()

    fun localSource(): AdSource = noAds

    fun remoteSource(): AdSource = noAds

    fun sourceInfo(source: AdSource): String = source.toString()

    /** The ads ready to hand out. */
    fun adCache(): Map<String, AdRegistry.Entry> = AdRegistry.ads
}
