package com.ixvonex.module.settings_impl.debug.other

import mvvm.PageViewModel
import page.BaseSettingsFragment

class OtherSettingsFragment : BaseSettingsFragment<OtherSettingsViewModel>() {

    /**
     * All item handling lives in OtherSettingsViewModel.
     */
    override fun createViewModel(): PageViewModel {
        return getViewModel(OtherSettingsViewModel::class.java)
    }

}
