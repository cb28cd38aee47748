/*
 * Builds the history settings rows and handles their clicks. The resume switch sits at index 1,
 * right under the watch history switch, only while watch history is on. createSettingItems inserts
 * it at build time, and updateResumeItem adds or removes it when that switch is toggled. The two
 * clear request flags are raised here and observed by HistorySettingsFragment, which shows the
 * confirmation dialogs and also uses helper to sync watch history.
 */
package com.ixvonex.module.settings_impl.history

import account.IAccountComponent
import analytics.Analytics as AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonex.extractor.host.nongp.R
import com.ixvonex.module.settings_impl.AbstractSettingsViewModel
import com.ixvonex.module.settings_impl.bean.IItemBean
import ext.isSwitchOn
import ext.saveSwitchTo
import historyactions.HistoryHelper
import io.github.prototypez.appjoint.AppJoint
import itemwrapper.ResumeItemWrapper
import items.ActionItem
import items.LinkItem
import items.SwitchItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settingsdata.HistoryKeys

internal class HistorySettingsViewModel : AbstractSettingsViewModel() {

    override val title: Int = 2131952167
    override val layoutId: Int
        get() = 2131361874

    val clearWatchHistoryRequest = MutableLiveData(false)
    val clearSearchHistoryRequest = MutableLiveData(false)

    val helper = HistoryHelper()

    override fun createSettingItems(): MutableLiveData<MutableList<IItemBean>> {
        val items = mutableListOf<IItemBean>(
                SwitchItem(
                        title = 2131952006,
                        switch = HistoryKeys.watchHistory.getBoolean()
                ),
                SwitchItem(
                        title = 2131952635,
                        switch = HistoryKeys.searchHistory.getBoolean()
                ),
                ActionItem(
                        2131952657
                ),
                LinkItem(
                        R.string.removes_all_cached_metadata
                ),
                LinkItem(
                        2131951814
                ),
                LinkItem(
                        2131951811
                )
        )
        if (HistoryKeys.watchHistory.getBoolean()) {
            items.add(
                    1,
                    SwitchItem(
                            title = 2131952579,
                            switch = HistoryKeys.resumeFromLastPosition.getBoolean()
                    )
            )
        }
        return MutableLiveData(items)
    }

    /**
     * Does nothing when the list is null or has at most one row. Enabling inserts a wrapped resume
     * switch at index 1, so [watch, search, ...] becomes [watch, resume, search, ...]. Disabling
     * removes whatever is at index 1, which relies on the resume row being there. Assigning the
     * same list back notifies observers, and the cast needs groupData to be a MutableLiveData.
     */
    fun updateResumeItem(enable: Boolean) {
        val list = groupData.value?.takeIf { it.size > 1 } ?: return
        if (enable) {
            val resumeItem = SwitchItem(
                    title = 2131952579,
                    switch = HistoryKeys.resumeFromLastPosition.getBoolean()
            )
            list.add(1, ResumeItemWrapper(resumeItem, this))
        } else {
            list.removeAt(1)
        }
        (groupData as MutableLiveData<MutableList<IItemBean>>).value = list
    }

    override fun onItemClick(position: Int, item: IItemBean) {
        super.onItemClick(position, item)
        when (item.title) {
            2131952006 -> {
                AnalyticsTracker.log("type" to "watch_history", "value" to if (item.isSwitchOn()) "open" else "close")
                // For a logged-in user the change goes through helper.setWatchHistory, and the
                // resume row is updated only when its callback runs; item.switch must be non-null
                // here.
                if (AppJoint.service(IAccountComponent::class.java).isLoggedIn()) {
                    viewModelScope.launch(Dispatchers.Main) {
                        helper.setWatchHistory(item) {
                            updateResumeItem(item.switch!!)
                        }
                    }
                } else {
                    // When signed out, the choice is stored locally and the resume row is updated
                    // at once.
                    HistoryKeys.watchHistory.setBoolean(item.switch!!)
                    updateResumeItem(item.switch!!)
                }
            }
            2131952579 -> {
                AnalyticsTracker.log("type" to "resume_from_last_position", "value" to if (item.isSwitchOn()) "open" else "close")
                item.saveSwitchTo(HistoryKeys.resumeFromLastPosition)
            }
            2131952635 -> {
                AnalyticsTracker.log("type" to "search_history", "value" to if (item.isSwitchOn()) "open" else "close")
                item.saveSwitchTo(HistoryKeys.searchHistory)
            }
            R.string.removes_all_cached_metadata -> {
                AnalyticsTracker.log("type" to "remove_all_cached")
                // Only sets a flag and shows a message; no cached data is removed in this method.
                HistoryKeys.removeAllCached.setBoolean(true)
                showMessage(2131952314)
            }
            2131951814 -> {
                clearSearchHistoryRequest.value = true
            }
            2131951811 -> {
                clearWatchHistoryRequest.value = true
            }
        }
    }
}
