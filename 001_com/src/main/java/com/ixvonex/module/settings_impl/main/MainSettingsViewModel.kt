package com.ixvonex.module.settings_impl.main

import androidx.lifecycle.MutableLiveData
import com.ixvonex.module.settings_impl.R
import vv.RowItem
import wv.ViewModel

/**
 * The main settings list: one entry per settings page; a click on an entry opens its page through
 * [fragmentNavigationId].
 */
class MainSettingsViewModel : ViewModel() {

    /** The destination id of the page to open; 0 when none is pending. */
    val fragmentNavigationId = MutableLiveData<Int>()

    /** The entries, one line per settings page: SettingsPage(title string, destination id in the settings graph). */
    override val items = MutableLiveData<List<SettingsPage>>(listOf(
        SettingsPage(R.string.settings_general_title, R.id.generalSettingsFragment),
        SettingsPage(R.string.set_content, R.id.contentSettingsFragment),
        SettingsPage(R.string.settings_history_title, R.id.historySettingsFragment),
        SettingsPage(R.string.settings_notification_title, R.id.searchBarSettingFragment),
        SettingsPage(R.string.settings_debug_title, R.id.fragment_debug_settings),
    ))

    override fun onListItemClick(item: Any) {
        fragmentNavigationId.value = (item as SettingsPage).navigationId
    }

    /** An entry: the page's title and its destination id in the settings graph. */
    class SettingsPage(override val title: Int, val navigationId: Int) : RowItem
}
