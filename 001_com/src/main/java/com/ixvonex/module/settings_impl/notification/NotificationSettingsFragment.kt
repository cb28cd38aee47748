/*
 * Notification settings page whose only own code creates its NotificationSettingsViewModel through
 * getFragmentViewModel.
 */
package com.ixvonex.module.settings_impl.notification

import wv.ViewModel
import settingsbase.BaseSettingsFragment

class NotificationSettingsFragment : BaseSettingsFragment<NotificationSettingsViewModel>() {
    override fun createViewModel(): ViewModel = getFragmentViewModel(NotificationSettingsViewModel::class.java)
}
