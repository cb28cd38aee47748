/*
 * Finishes the given MeActivity when run.
 */
package com.ixvonex.module.me_impl.me

import android.app.Activity

internal class MeActivityFinishRunnable(private val activity: MeActivity): Runnable {
    override fun run() {
        (activity as Activity).finish()
    }
}
