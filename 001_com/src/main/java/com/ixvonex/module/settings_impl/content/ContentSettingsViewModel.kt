/*
 * Builds the list of content settings and handles taps on it. Region and language open choice
 * dialogs, switch taps report an analytics event and then save the switch state, and the edit item
 * opens a popup.
 */
package com.ixvonex.module.settings_impl.content

import com.ixvonex.module.settings_impl.AbstractSettingsViewModel
import com.ixvonex.extractor.host.nongp.R
import com.ixvonex.module.settings_impl.bean.IItemBean
import contentsettings.ContentSettings
import androidx.lifecycle.MutableLiveData
import functionconfig.IFunctionConfig
import ext.isSwitchOn as isTurnedOn
import ext.saveSwitchTo as saveSwitchState
import remoteconfig.SettingsFunctions
import items.ChoiceItem
import items.EditTypeItem
import items.SwitchItem
import analytics.Analytics as SettingsEventReporter

class ContentSettingsViewModel : AbstractSettingsViewModel() {

    override val title: Int = R.string.set_content

    override val layoutId: Int = 2131361858

    override fun createSettingItems(): MutableLiveData<MutableList<IItemBean>> {
        // The list always holds three items in this order: region, language and the YouTube
        // restricted-mode switch.
        val list = mutableListOf<IItemBean>(
            ChoiceItem(
                R.string.region_content,
                ContentSettings.region.getString(),
                R.array.region,
                R.array.region_code
            ),
            ChoiceItem(
                R.string.language_content,
                ContentSettings.language.getString(),
                R.array.language,
                R.array.language_code
            ),
            SwitchItem(
                title = R.string.yt_restricted_mode,
                switch = ContentSettings.youTubeRestrictedModeSetting.getBoolean()
            )
        )
        // The custom-length item is added only when customLengthSetting() returns a setting and
        // that setting's string is non-null.
        ContentSettings.customLengthSetting()?.let {
            val rule = it.getString()
            rule?.let {
                val customLength =
                    (SettingsFunctions.config as IFunctionConfig).getFunction().getInt("custom_length", 50)
                list.add(
                    EditTypeItem(
                        title = R.string.custom_length_title,
                        content = it,
                        summary = R.string.custom_length_summary,
                        length = customLength
                    )
                )
            }
        }
        return MutableLiveData(list)
    }

    override fun onItemClick(position: Int, item: IItemBean) {
        super.onItemClick(position, item)
        // Items are dispatched by their title string resource. A title that matches no branch only
        // gets the base class handling.
        when (item.title) {
            R.string.region_content -> showChoiceDialog(item)
            R.string.language_content -> showChoiceDialog(item)
            R.string.age_restricted_mode -> changeAge(item)
            R.string.yt_restricted_mode -> changeYouTube(item)
            R.string.custom_length_title -> showEditTypePop(item)
        }
    }

    private fun changeAge(item: IItemBean) {
        // The event is reported before saving, and "open" or "close" comes from the item's current
        // switch state.
        SettingsEventReporter.report(
            "type" to "age_restricted_mode",
            "value" to if (item.isTurnedOn()) "open" else "close"
        )
        item.saveSwitchState(ContentSettings.ageRestrictedModeSetting)
    }

    private fun changeYouTube(item: IItemBean) {
        SettingsEventReporter.report(
            "type" to "ytb_restricted_mode",
            "value" to if (item.isTurnedOn()) "open" else "close"
        )
        // The event bus is posted before the new switch value is saved.
        ContentSettings.youTubeRestrictedModeEventBus.postValue(true)
        item.saveSwitchState(ContentSettings.youTubeRestrictedModeSetting)
    }

    private fun showEditTypePop(item: IItemBean) {
        // The popup id is set only for EditTypeItem instances, so other item types with this title
        // do nothing here.
        if (item is EditTypeItem) {
            popupId.value = R.id.et_pop_search_length
        }
    }

}
