/*
 * Lists four notification samples. A tap asks the IPushManager service found through AppJoint to
 * show the matching one. The service is looked up again on every click, and a title with no branch
 * gets only the base class handling.
 */
package com.ixvonex.module.settings_impl.debug.push

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.ixvonex.module.settings_impl.AbstractSettingsViewModel
import com.ixvonex.module.settings_impl.R
import com.ixvonex.module.settings_impl.bean.IItemBean
import io.github.prototypez.appjoint.AppJoint
import items.TextItem
import push.IPushManager

class PushSettingsViewModel: AbstractSettingsViewModel() {
    @StringRes
    override val title: Int = R.string.setting_title_push

    override fun onItemClick(position: Int, item: IItemBean) {
        super.onItemClick(position, item)
        // Branches are chosen by title resource id, so each id here must match a title set in
        // createSettingItems, or that row's tap does nothing here.
        when (item.title) {
            R.string.text_notification_request -> {
                AppJoint.service(IPushManager::class.java).showNotificationRequest()
            }
            R.string.text_heads_up_notification -> {
                AppJoint.service(IPushManager::class.java).showHeadsUpNotification()
            }
            R.string.text_big_style_notification -> {
                AppJoint.service(IPushManager::class.java).showBigStyleNotification()
            }
            R.string.text_big_text_style_notification -> {
                AppJoint.service(IPushManager::class.java).showBigTextStyleNotification()
            }
        }
    }

    override val layoutId: Int
        get() = 0

    /**
     * Each row is a TextItem with only a title, so the title id is the only key that onItemClick
     * can use.
     */
    override fun createSettingItems(): MutableLiveData<MutableList<IItemBean>> {
        return MutableLiveData(
            mutableListOf(
                TextItem(
                    title = R.string.text_notification_request
                ),
                TextItem(
                    title = R.string.text_heads_up_notification
                ),
                TextItem(
                    title = R.string.text_big_style_notification
                ),
                TextItem(
                    title = R.string.text_big_text_style_notification
                )
            )
        )
    }
}
