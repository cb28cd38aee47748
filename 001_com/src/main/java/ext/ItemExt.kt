package ext

import com.ixvonex.module.settings_impl.bean.IItemBean
import store.SettingsEntry

/** Whether the switch of this row is on. */
fun IItemBean.isSwitchOn(): Boolean = switch == true

/** Saves the state of this row's switch as the value of [entry]. */
fun IItemBean.saveSwitchTo(entry: SettingsEntry<Boolean>) = entry.setBoolean(isSwitchOn())

/** Saves the state of this row's switch as the debug flag [flag]. */
fun IItemBean.logEvent(flag: SettingsEntry<Boolean>) = saveSwitchTo(flag)

/** The same helpers under the names that some pages call. */
object SettingItemUtils {
    fun isChecked(item: IItemBean) = item.isSwitchOn()

    fun saveChecked(item: IItemBean, entry: SettingsEntry<Boolean>) = item.saveSwitchTo(entry)
}
