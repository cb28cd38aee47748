/*
 * Hosts the push debug settings page, creating PushSettingsViewModel through obtainViewModel and
 * adding nothing else.
 */
package com.ixvonex.module.settings_impl.debug.push

import wv.ViewModel as PageViewModel
import settingsbase.BaseSettingsFragment

class PushSettingsFragment : BaseSettingsFragment<PushSettingsViewModel>() {

    override fun createViewModel(): PageViewModel {
        return obtainViewModel(PushSettingsViewModel::class.java)
    }
}
