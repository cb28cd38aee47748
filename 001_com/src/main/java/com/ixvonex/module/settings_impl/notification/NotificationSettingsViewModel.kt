package com.ixvonex.module.settings_impl.notification

import `as`.SwitchItem
import bs.SettingsReporter
import com.ixvonex.module.settings_impl.AbstractSettingsViewModel
import com.ixvonex.module.settings_impl.bean.IItemBean
import dr.SearchConfig
import e2.MutableLiveData
import f5.SettingItemUtils
import gy.AppJoint
import sq.IPushManager
import sq.PushConfig
import ur.QuickSearchNotification
import yr.PushSettings

class NotificationSettingsViewModel : AbstractSettingsViewModel() {
    override fun getLayoutMode(): Int = 0

    override fun getTitle(): Int = 2131952445

    /**
     * The list is rebuilt on each call. Each switch appears only when its feature is supported and
     * enabled, so the list can be empty.
     */
    override fun getSettingItems(): MutableLiveData<List<IItemBean>> {
        val settingItemList: ArrayList<SwitchItem> = ArrayList()

        // YouTube 消息推送开关
        if (AppJoint.service(IPushManager::class.java).isYouTubeSupported() && PushConfig.isYouTubePushEnabled()) {
            settingItemList.add(SwitchItem(title = 2131952915, key = PushSettings.youTubeMsgPush.get()))
        }
        // 推送开关
        if (AppJoint.service(IPushManager::class.java).isSupported() && PushConfig.isPushEnabled()) {
            settingItemList.add(SwitchItem(title = 2131952430, key = PushSettings.push.get()))
        }
        // 快捷搜索开关
        if (!(SearchConfig.getInstance().value as Boolean) && QuickSearchNotification.getInstance().isSupported()) {
            settingItemList.add(SwitchItem(title = 2131952431, key = QuickSearchNotification.getInstance().isOpen()))
        }
        return MutableLiveData(settingItemList)
    }

    override fun onSettingToggled(index: Int, item: IItemBean) {
        super.onSettingToggled(index, item)
        // Items are matched by title. These titles must stay the same as the ones used in
        // getSettingItems, or a toggle is neither reported nor saved.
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

                // Unlike the push switches, this state is stored through QuickSearchNotification
                // rather than a PushSettings entry.
                QuickSearchNotification.getInstance().setOpen(SettingItemUtils.isChecked(item))
            }
        }
    }
}
