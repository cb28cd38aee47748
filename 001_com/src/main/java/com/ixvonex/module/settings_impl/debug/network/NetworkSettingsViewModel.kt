/*
 * Supplies the two rows of the network debug page and handles taps on them, matched by the item's
 * title resource id. The base URL row posts an InputRequest, and its callback launches
 * BackgroundServices.autoLaunch with the entered text. The debug mode row checks
 * DebugConfig.enableDebugMode: if it is off, the row posts OpenDebugMode; if it is on, the row
 * logs the item and shows a toast. The fragment turns those events into dialogs.
 */
package com.ixvonex.module.settings_impl.debug.network

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonex.module.settings_impl.AbstractSettingsViewModel
import com.ixvonex.module.settings_impl.R
import com.ixvonex.module.settings_impl.bean.IItemBean
import debugconfig.DebugConfig
import event.Event as LiveEvent
import ext.logEvent
import items.SwitchItem
import items.TextItem
import kotlinx.coroutines.launch
import viewmodel.randomShowActionSaveToast

class NetworkSettingsViewModel: AbstractSettingsViewModel() {

    @StringRes
    override val title: Int = R.string.setting_title_network


    override fun onItemClick(position: Int, item: IItemBean) {
        super.onItemClick(position, item)
        when (item.title) {
            R.string.setting_network_manifest_base_url -> {
                events.value = LiveEvent(
                    Event.InputRequest("Please input base url of manifest.json", "http://127.0.0.1:8080") {
                        // The callback receives the confirmed text, which may be empty. Launching
                        // in viewModelScope cancels the work if this view model is cleared.
                        viewModelScope.launch { BackgroundServices.autoLaunch(it) }
                    }
                )
            }
            R.string.setting_network_open_debug_mode -> {
                // The flag is set only when the user presses OK in the fragment's dialog. Because
                // of that, reload() below runs right after the event is posted, before the user
                // has answered.
                if (!DebugConfig.enableDebugMode.get()) {
                    events.value = LiveEvent(Event.OpenDebugMode)
                    reload()
                } else {
                    item.logEvent(DebugConfig.networkDebugMode)
                    // string resource id
                    randomShowActionSaveToast(2131951884)
                }
            }
        }
    }

    /**
     * Written with value, so writes must happen on the main thread. Each event is wrapped in a
     * LiveEvent before the fragment observes it.
     */
    val events = MutableLiveData<LiveEvent<Event>>()

    sealed class Event {
        object OpenDebugMode : Event()
        // onOk gets the text chosen in the dialog, or "" from the Call button.
        class InputRequest(val title: CharSequence, val defValue: String, val onOk: (String) -> Unit): Event()
    }

    override val layoutId: Int
        get() = 0

    /**
     * The switch's checked state is read from DebugConfig.networkDebugMode once, when the list is
     * built.
     */
    override fun createSettingItems(): MutableLiveData<MutableList<IItemBean>> {
        return MutableLiveData(
            mutableListOf(
                TextItem(
                    title = R.string.setting_network_manifest_base_url,
                ),
                SwitchItem(
                    title = R.string.setting_network_open_debug_mode,
                    isChecked = DebugConfig.networkDebugMode.get()
                ),
            )
        )
    }
}
