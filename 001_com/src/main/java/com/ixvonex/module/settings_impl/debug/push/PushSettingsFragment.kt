package com.ixvonex.module.settings_impl.debug.push

import mvvm.PageViewModel
import page.BaseSettingsFragment

class PushSettingsFragment : BaseSettingsFragment<PushSettingsViewModel>() {

    /**
     * All click handling lives in PushSettingsViewModel.
     */
    override fun createViewModel(): PageViewModel {
        return getViewModel(PushSettingsViewModel::class.java)
    }
}
