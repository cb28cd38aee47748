/*
 * Mirrors the fragment back stack into the activity's view model: isVideoPage is true exactly when
 * the stack is empty, and an empty stack also resets minimalFeedClickUrl.
 */
package com.ixvonex.module.risk_impl.minimalist

import androidx.fragment.app.FragmentManager

class BackStackListener(
    val activity: MinimalistActivity
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        activity.getViewModel().isVideoPage.value =
            activity.supportFragmentManager.backStackEntryCount == 0
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            activity.getViewModel().minimalFeedClickUrl.value = ""
        }
    }

}
