/*
 * Shared function object that casts its argument to PageSetup and applies defaults. A null
 * argument, or any other type, fails the cast.
 */
package com.ixvonex.module.me_impl.me

import pagesetup.PageSetup

internal class MeReceiverLambda private constructor(): (Any?) -> Unit {

    override fun invoke(setup: Any?) {
        (setup as PageSetup).applyDefaults()
    }

    companion object {
        @JvmField
        val instance = MeReceiverLambda()
    }
}
