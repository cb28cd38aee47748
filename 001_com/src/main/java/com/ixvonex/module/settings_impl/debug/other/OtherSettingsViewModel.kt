/*
 * Builds the miscellaneous debug list: two switches backed by DebugConfig values and one text row
 * for the memory floor. Taps are matched by the clicked item's title resource id. A switch tap
 * passes its DebugConfig value to logEvent. The memory row flips the floor kept by
 * MemoryFloorManager between two fixed values and reports the new floor in a toast.
 */
package com.ixvonex.module.settings_impl.debug.other

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.BaseApp
import com.ixvonex.module.settings_impl.AbstractSettingsViewModel
import com.ixvonex.module.settings_impl.R
import com.ixvonex.module.settings_impl.bean.IItemBean
import debugconfig.DebugConfig
import ext.logEvent
import items.SwitchItem
import items.TextItem
import memory.MemoryFloorManager
import toast.ToastUtils

class OtherSettingsViewModel: AbstractSettingsViewModel() {

    @StringRes
    override val title: Int = R.string.setting_title_other


    override fun onItemClick(position: Int, item: IItemBean) {
        super.onItemClick(position, item)
        when (item.title) {
            R.string.setting_auto_fetch_ram_used_title -> {
                item.logEvent(DebugConfig.enableAutoFetchRamUsed)
            }
            R.string.setting_enable_small_site_title -> {
                item.logEvent(DebugConfig.mEnableSmallSize)
            }
            // Example: a floor of 50 or less, zero included, becomes 51200. A floor of 1024
            // becomes 50. Starting above 50, repeated taps go 50, 51200, 50, and so on.
            R.string.setting_lower_ram_used -> {
                // switch between the low (50M) and the high (51200M) floor
                val floor = if (MemoryFloorManager.instance.getFloor() <= 50) 51200 else 50
                MemoryFloorManager.instance.setFloor(floor)
                // The toast shows the value that was just set, followed by M, using the
                // application context from BaseApp.
                ToastUtils.show("current floor is ${floor}M", Toast.LENGTH_SHORT, BaseApp.getApp())
            }
        }
    }

    override val layoutId: Int
        get() = 0

    /**
     * Each switch reads its checked state from DebugConfig once, when the list is built. The text
     * row has no state of its own.
     */
    override fun createSettingItems(): MutableLiveData<MutableList<IItemBean>> {
        return MutableLiveData(
            mutableListOf(
                SwitchItem(
                    title = R.string.setting_enable_small_site_title,
                    desc = R.string.setting_enable_small_site_desc,
                    isChecked = DebugConfig.mEnableSmallSize.get()
                ),
                SwitchItem(
                    title = R.string.setting_auto_fetch_ram_used_title,
                    desc = R.string.setting_auto_fetch_ram_used_desc,
                    isChecked = DebugConfig.enableAutoFetchRamUsed.get(),
                ),
                TextItem(
                    title = R.string.setting_lower_ram_used
                )
            )
        )
    }
}
