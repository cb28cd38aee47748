/*
 * Forwards hot-fix config reads and listener registration to the IConfigCenter returned by a.a,
 * which it looks up again on each call, and keeps no state of its own.
 */
package com.ixvonex.extractor.host.common

import com.google.gson.JsonElement
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixConfigCenter
import configcenter.IConfigCenter
import gy.a

object HotFixConfigCenterImpl : IHotFixConfigCenter {
    /**
     * Returns the center's JsonElement untouched, whereas HotFixGetter.getConfig converts the same
     * lookup to a string.
     */
    override fun getConfig(sectionKey: String, functionKey: String): JsonElement? {
        return a.a(IConfigCenter::class.java).getConfig(sectionKey, functionKey)
    }

    override fun registerOnConfigChangeListener(
        sectionKey: String,
        functionKey: String,
        listener: (String, String) -> Unit
    ) {
        a.a(IConfigCenter::class.java)
            .registerOnConfigChangeListener(sectionKey, functionKey, listener)
    }

    override fun unregisterOnConfigChangeListener(
        sectionKey: String,
        functionKey: String,
        listener: (String, String) -> Unit
    ) {
        a.a(IConfigCenter::class.java)
            .unregisterOnConfigChangeListener(sectionKey, functionKey, listener)
    }
}
