/*
 * Hosts the miscellaneous debug settings page, creating OtherSettingsViewModel through
 * obtainViewModel and adding nothing else.
 */
package com.ixvonex.module.settings_impl.debug.other

import wv.ViewModel as PageViewModel
import settingsbase.BaseSettingsFragment

class OtherSettingsFragment : BaseSettingsFragment<OtherSettingsViewModel>() {

    override fun createViewModel(): PageViewModel {
        return obtainViewModel(OtherSettingsViewModel::class.java)
    }

}
