/*
 * Cache section named "explore" with a lazily read switch flag that defaults to true, and a
 * disabled_keys array that is empty when absent; isDisabled checks that array by exact match.
 */
package com.ixvonex.extractor.host.host_interface.config

import extensions.getAs

class YtbExploreCacheFunc : YtbCacheSection(functionName) {

    companion object {
        const val functionName: String = "explore"
    }

    val switch: Boolean by lazy {
        function.getBoolean("switch", true)
    }

    val disabledKeys: Array<String> by lazy {
        function.getAs("disabled_keys", Array<String>::class.java) ?: emptyArray()
    }

    fun isDisabled(key: String): Boolean {
        return disabledKeys.contains(key)
    }

}
