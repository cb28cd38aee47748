/*
 * Holds the option page's state: the setting being edited, the selection bookkeeping and LiveData
 * for row changes and the picked option.
 */
package com.ixvonex.module.settings_impl.options

import com.ixvonex.module.settings_impl.bean.IItemBean
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ns.BCSwitchUtil
import ns.OptionItem
import store.SettingsEntry

class OptionsViewModel : AbsListViewModel<OptionItem>() {

    lateinit var itemBean: IItemBean

    var titleId: Int = 0

    val switchUtil: BCSwitchUtil = BCSwitchUtil()

    val selectedIndex: MutableLiveData<Int> = MutableLiveData()

    val changedItem: MutableLiveData<OptionItem> = MutableLiveData()

    val changedIndex: MutableLiveData<Int> = MutableLiveData()

    /** The option picked: its value is saved as the setting of [itemBean] (keyed by its title), and the page closes. */
    val picked: MutableLiveData<OptionItem> = MutableLiveData()

    override fun onListItemClick(item: Any) {
        // The cast throws for any item that is not an OptionItem. The save comes before picked is
        // set, so the page closes only after it.
        SettingsEntry(itemBean.title, "").set((item as OptionItem).value)
        picked.value = item
    }

    // 将指定位置的选项切换为未选中图标，并通知界面刷新
    inner class SelectionAction(private val list: List<OptionItem>, private val selected: Ref.IntRef) {
        /**
         * selected.element is read when the coroutine runs, not when invoke is called, and must be
         * a valid index into list at that time. The setValue calls need the scope to run on the
         * main thread.
         */
        fun invoke(scope: CoroutineScope) {
            scope.launch {
                val item = list[selected.element]
                item.setIconId(2131231169)
                changedItem.setValue(item)
                changedIndex.setValue(selected.element)
            }
        }
    }
}
