/*
 * Sends analytics actions: both helpers funnel into log, which passes the action code and string
 * pairs to BuriedPointSender.sendAction.
 */
package com.ixvonex.extractor.host.common

import buriedpoint.BuriedPointSender
import kotlin.Pair
import buriedpoint.IBuriedPoint

object DexBuriedPoint : IBuriedPoint {
    fun buriedPoint(action: String, vararg params: Pair<String, String>) {
        log(action, *params)
    }

    override fun log(actionCode: String, vararg pairs: Pair<String, String>) {
        BuriedPointSender.sendAction(actionCode, *pairs)
    }

    fun probBuriedPoint(action: String, param: Map<String, String>) {
        // Map entries become a Pair array so they can be spread into log's vararg.
        val params = param.toList().toTypedArray()
        log(action, *params)
    }
}
