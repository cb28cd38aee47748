// Stand-in for the ad service's registry of ready ads (the ad service is not rebuilt here).
package admanager

import ads.AdInstance

/** The ads ready to hand out, by placement id: none until a caller registers one. */
object AdRegistry {
    val ads = HashMap<String, Entry>()

    fun interface Entry {
        fun create(): AdInstance?
    }
}
