/*
 * Updates currentName and refreshes the activity only when the observed name differs.
 */
package com.ixvonex.module.me_impl.me

import androidx.lifecycle.Observer

internal class MeActivityNameObserver(private val activity: MeActivity): Observer<String> {
    override fun onChanged(value: String?) {
        if (activity.currentName == value) return
        activity.currentName = value
        activity.refreshContent()
    }
}
