package itemwrapper

import com.ixvonex.module.settings_impl.bean.IItemBean
import com.ixvonex.module.settings_impl.history.HistorySettingsViewModel
import items.SwitchItem

/** The resume row of the history page, shown while watch history is on: the row of [item], on the page of [vm]. */
internal class ResumeItemWrapper(item: SwitchItem, val vm: HistorySettingsViewModel) : IItemBean by item
