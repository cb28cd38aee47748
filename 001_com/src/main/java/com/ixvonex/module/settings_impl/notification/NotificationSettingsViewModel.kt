/*
 * Builds the notification settings list and handles its switches. createSettingItems adds up to
 * three switches in a fixed order, each only when its feature allows it, and seeds each with its
 * stored state. onItemClick finds the clicked switch by its title and reports the new state as
 * open or close. It then stores that state: the two push switches go to their PushSettings
 * entries, and the quick-search switch goes to QuickSearchNotification.
 */
package com.ixvonex.module.settings_impl.notification

import items.SwitchItem
import analytics.Analytics as SettingsReporter
import com.ixvonex.module.settings_impl.AbstractSettingsViewModel
import com.ixvonex.module.settings_impl.bean.IItemBean
import dr.SearchConfig
import androidx.lifecycle.MutableLiveData
import ext.SettingItemUtils
import io.github.prototypez.appjoint.AppJoint
import push.IPushManager
import sq.PushConfig
import ur.QuickSearchNotification
import yr.PushSettings

class NotificationSettingsViewModel : AbstractSettingsViewModel() {
    override val layoutId: Int get() = 0

    override val title: Int = 2131952445

    override fun createSettingItems(): MutableLiveData<MutableList<IItemBean>> {
        val settingItemList: ArrayList<IItemBean> = ArrayList()

        // YouTube 消息推送开关
        if (AppJoint.service(IPushManager::class.java).isYouTubeSupported() && PushConfig.isYouTubePushEnabled()) {
            settingItemList.add(SwitchItem(title = 2131952915, switch = PushSettings.youTubeMsgPush.get()))
        }
        // 推送开关
        if (AppJoint.service(IPushManager::class.java).isSupported() && PushConfig.isPushEnabled()) {
            settingItemList.add(SwitchItem(title = 2131952430, switch = PushSettings.push.get()))
        }
        // 快捷搜索开关
        if (!(SearchConfig.getInstance().value as Boolean) && QuickSearchNotification.getInstance().isSupported()) {
            settingItemList.add(SwitchItem(title = 2131952431, switch = QuickSearchNotification.getInstance().isOpen()))
        }
        return MutableLiveData(settingItemList)
    }

    override fun onItemClick(position: Int, item: IItemBean) {
        // The base handling runs before the checked state is read, and that state is used for both
        // the report and the save.
        super.onItemClick(position, item)
        // Items are matched by title. These titles must stay the same as the ones used in
        // createSettingItems, or a toggle is neither reported nor saved.
        when (item.title) {
            2131952915 -> {
                SettingsReporter.report(
                    "type" to "ytb_msg_push_setting",
                    "value" to if (SettingItemUtils.isChecked(item)) "open" else "close",
                )

                SettingItemUtils.saveChecked(item, PushSettings.youTubeMsgPush)
            }
            2131952430 -> {
                SettingsReporter.report(
                    "type" to "push_setting",
                    "value" to if (SettingItemUtils.isChecked(item)) "open" else "close",
                )

                SettingItemUtils.saveChecked(item, PushSettings.push)
            }
            2131952431 -> {
                SettingsReporter.report(
                    "type" to "quick_search",
                    "value" to if (SettingItemUtils.isChecked(item)) "open" else "close",
                )

                // Unlike the push switches, this state is not saved through
                // SettingItemUtils.saveChecked but passed straight to the notification helper.
                QuickSearchNotification.getInstance().setOpen(SettingItemUtils.isChecked(item))
            }
        }
    }
}
