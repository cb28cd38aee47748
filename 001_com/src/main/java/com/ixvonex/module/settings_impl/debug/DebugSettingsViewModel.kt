package com.ixvonex.module.settings_impl.debug

import androidx.lifecycle.MutableLiveData
import com.ixvonex.extractor.host.nongp.R
import com.ixvonex.module.settings_impl.main.MainSettingsViewModel.SettingsPage
import wv.ViewModel

/** The debug menu: one entry per debug page; a click opens the page through [navigationId] (0 when none is pending). */
class DebugSettingsViewModel : ViewModel() {

    val navigationId = MutableLiveData<Int>()

    override val items = MutableLiveData<List<SettingsPage>>(listOf(
        SettingsPage(R.string.debug_config_title, R.id.configSettingsFragment),
        SettingsPage(R.string.debug_app_info_title, R.id.appInfoSettingsFragment),
        SettingsPage(R.string.setting_title_network, R.id.networkSettingsFragment),
        SettingsPage(R.string.setting_title_other, R.id.otherSettingsFragment),
        SettingsPage(R.string.setting_title_push, R.id.pushSettingsFragment),
    ))

    override fun onListItemClick(item: Any) {
        navigationId.value = (item as SettingsPage).navigationId
    }
}
