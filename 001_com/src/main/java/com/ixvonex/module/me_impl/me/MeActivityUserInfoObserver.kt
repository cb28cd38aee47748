/*
 * Updates currentUserInfo and refreshes the activity only when the observed value differs.
 */
package com.ixvonex.module.me_impl.me

import androidx.lifecycle.Observer

import com.ixvonex.extractor.host.host_interface.ytb_data.business_type.account.BusinessUserInfo

internal class MeActivityUserInfoObserver(private val activity: MeActivity): Observer<BusinessUserInfo> {
    override fun onChanged(value: BusinessUserInfo?) {
        // Uses equals, so an equal new instance causes no refresh, but a change to null does.
        if (activity.currentUserInfo == value) return
        activity.currentUserInfo = value
        activity.refreshContent()
    }
}
