/*
 * When run, defers activity.onViewReady() by posting it to the view's message queue.
 */
package com.ixvonex.module.risk_impl.minimalist

import android.view.View

class ViewPostRunnable(
    val view: View,
    val activity: MinimalistActivity
) : Runnable {

    override fun run() {
        view.post { activity.onViewReady() }
    }

}
