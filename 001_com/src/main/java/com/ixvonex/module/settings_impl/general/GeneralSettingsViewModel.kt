/*
 * Builds the ordered list of general settings rows and handles row clicks by title id. The list
 * starts with fixed choice, link and action rows. It then adds rows that depend on CaptionsState
 * flags, DeviceUtils checks and premium, and ends with the theme choice. Choice row clicks go to
 * onChoiceItemClick. Switch row clicks are logged to Analytics and saved to the matching
 * SettingsKeys entry. The captions link sets captionsRequest, which GeneralSettingsFragment
 * observes to open the system captioning screen.
 */
package com.ixvonex.module.settings_impl.general

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import app.BaseApp
import com.ixvonex.module.settings_impl.AbstractSettingsViewModel
import com.ixvonex.module.settings_impl.bean.IItemBean
import config.CaptionsState
import device.DeviceTypes
import device.DeviceUtils
import ext.isSwitchOn
import ext.saveSwitchTo
import items.ActionItem
import items.ChoiceItem
import items.LinkItem
import items.SwitchItem
import membership.PremiumHelper
import settingsdata.SettingsKeys

internal class GeneralSettingsViewModel : AbstractSettingsViewModel() {

    override val title: Int = 2131952157
    override val layoutId: Int
        get() = 2131361867

    /**
     * Only set to true here, on a captions link click; the observing fragment sets it back to
     * false after handling it.
     */
    val captionsRequest = MutableLiveData(false)

    /**
     * Read once when the view model is created, and a null helper counts as not premium. It
     * decides both whether the player engine row is shown and which arrays that row uses.
     */
    var premium = PremiumHelper.newInstance()?.isPremium ?: false

    override fun createSettingItems(): MutableLiveData<MutableList<IItemBean>> {
        val items = mutableListOf<IItemBean>(
            ChoiceItem(2131952782, SettingsKeys.language.getString(), 2130903066, 2130903067),
            ChoiceItem(2131951902, SettingsKeys.textSize.getString(), 2130903062, 2130903063),
            ChoiceItem(2131951899, SettingsKeys.subtitles.getString(), 2130903062, 2130903063),
            ChoiceItem(2131952539, SettingsKeys.subtitlesLanguage.getString(), 2130903056, 2130903057),
            ChoiceItem(2131951909, SettingsKeys.subtitleStyle.getString(), 2130903072, 2130903073),
            ChoiceItem(2131951890, SettingsKeys.contentCountry.getString(), 2130903043, 2130903044),
            LinkItem(2131951778),
            ActionItem(2131952665)
        )

        // A fresh CaptionsState is read on each call, so the two external player rows appear only
        // if their option flags are set when the list is built.
        val captionsState = CaptionsState()
        if (captionsState.enableExternalPlayerOption.value) {
            items.add(
                SwitchItem(2131952829, 2131952828, SettingsKeys.externalVideoPlayer.getBoolean())
            )
        }
        if (captionsState.enableExternalAudioPlayerOption.value) {
            items.add(
                SwitchItem(title = 2131952826, switch = SettingsKeys.externalAudioPlayer.getBoolean())
            )
        }
        items.add(SwitchItem(title = 2131952715, switch = SettingsKeys.audioFormat.getBoolean()))
        items.add(ActionItem(2131952664))
        items.add(ChoiceItem(2131951911, SettingsKeys.contentLocation.getString(), 2130903060, 2130903061))

        // The engine row is added when either condition holds, so at least one of them is true
        // whenever initPlayerEngineItem runs.
        if (DeviceUtils.isAndroidS_32OrUp() || premium) {
            items.add(
                initPlayerEngineItem()
            )
        }

        items.add(
            ChoiceItem(2131951724, SettingsKeys.homePage.getString(), 2130903047, 2130903048)
        )

        if (DeviceUtils.getBrand() == DeviceTypes.Brand.Google) {
            items.add(
                SwitchItem(2131951739, 2131951738, SettingsKeys.backgroundModePopup.getBoolean())
            )
        }

        items.add(
            SwitchItem(2131952578, 2131952577, SettingsKeys.resumePlaying.getBoolean())
        )

        items.add(
            SwitchItem(2131952899, 2131952898, SettingsKeys.volumeGesture.getBoolean())
        )

        items.add(
            SwitchItem(2131951765, 2131951764, SettingsKeys.brightnessGesture.getBoolean())
        )

        items.add(
            SwitchItem(2131952116, 2131952117, SettingsKeys.fastVideoSeeking.getBoolean())
        )

        items.add(
            ChoiceItem(2131951940, SettingsKeys.theme.getString(), 2130903064, 2130903065)
        )

        return MutableLiveData(items)
    }

    /**
     * Picks the entry and value arrays for the engine choice. Premium keeps the first pair,
     * non-premium switches to a second pair, and the later OS check overrides both. For example,
     * premium with isAndroidS_32OrUp() false ends with 2130903068 and 2130903069. Non-premium with
     * it true ends with 2130903070 and 2130903071.
     */
    private fun initPlayerEngineItem(): ChoiceItem {
        var playerEngine = SettingsKeys.playerEngine.getString()

        var entryArrayId = 2130903045
        var valueArrayId = 2130903046
        if (!premium) {
            entryArrayId = 2130903070
            valueArrayId = 2130903071
        }
        if (!DeviceUtils.isAndroidS_32OrUp()) {
            valueArrayId = 2130903069
            entryArrayId = 2130903068
        }

        // keep the stored engine only if it is one of the offered values
        val valueList = BaseApp.app.resources.getStringArray(valueArrayId).toMutableList()
        if (!valueList.contains(playerEngine)) {
            // Falls back to the second value of the chosen array, so that array needs at least two
            // entries or this index throws.
            playerEngine = valueList[1]
        }

        return ChoiceItem(2131951718, playerEngine, entryArrayId, valueArrayId)
    }


    /**
     * The base handler runs first, and a title that matches no branch gets nothing beyond it. Each
     * switch branch logs the row's current isSwitchOn() state before saving that same row, so the
     * logged and stored values agree.
     */
    override fun onItemClick(position: Int, item: IItemBean) {
        super.onItemClick(position, item)
        when (item.title) {
            2131952782 -> {

                onChoiceItemClick(item)

            }
            2131951902 -> {

                onChoiceItemClick(item)

            }
            2131951899 -> {

                onChoiceItemClick(item)

            }
            2131952539 -> {

                onChoiceItemClick(item)

            }
            2131951909 -> {

                onChoiceItemClick(item)

            }
            2131951890 -> {

                onChoiceItemClick(item)

            }
            2131951778 -> {

                Analytics.log("type" to "captions")

                // Only raises the flag; the fragment opens the settings screen and lowers the
                // flag.
                captionsRequest.value = true

            }
            2131952829 -> {
                Analytics.log(
                    "type" to "external_video_player",
                    "value" to if (item.isSwitchOn()) "open" else "close"
                )
                item.saveSwitchTo(SettingsKeys.externalVideoPlayer)
            }
            2131952826 -> {
                Analytics.log(
                    "type" to "external_audio_player",
                    "value" to if (item.isSwitchOn()) "open" else "close"
                )
                item.saveSwitchTo(SettingsKeys.externalAudioPlayer)
            }
            2131952715 -> {
                Analytics.log(
                    "type" to "audio_format",
                    "value" to if (item.isSwitchOn()) "open" else "close"
                )
                item.saveSwitchTo(SettingsKeys.audioFormat)
            }
            2131951911 -> {

                onChoiceItemClick(item)

            }
            // The engine row is handled like any other choice row, using the arrays chosen in
            // initPlayerEngineItem.
            2131951718 -> {

                onChoiceItemClick(item)

            }
            2131951724 -> {

                onChoiceItemClick(item)

            }
            2131951739 -> {
                Analytics.log(
                    "type" to "background_mode_popup",
                    "value" to if (item.isSwitchOn()) "open" else "close"
                )
                item.saveSwitchTo(SettingsKeys.backgroundModePopup)
            }
            2131952578 -> {
                Analytics.log(
                    "type" to "resume_playing",
                    "value" to if (item.isSwitchOn()) "open" else "close"
                )
                item.saveSwitchTo(SettingsKeys.resumePlaying)
            }
            2131952899 -> {
                Analytics.log(
                    "type" to "volume_gesture",
                    "value" to if (item.isSwitchOn()) "open" else "close"
                )
                item.saveSwitchTo(SettingsKeys.volumeGesture)
            }
            2131951765 -> {
                Analytics.log(
                    "type" to "brightness_gesture",
                    "value" to if (item.isSwitchOn()) "open" else "close"
                )
                item.saveSwitchTo(SettingsKeys.brightnessGesture)
            }
            2131952116 -> {
                Analytics.log(
                    "type" to "fast_video_seeking",
                    "value" to if (item.isSwitchOn()) "open" else "close"
                )
                item.saveSwitchTo(SettingsKeys.fastVideoSeeking)
            }
            2131951940 -> {

                onChoiceItemClick(item)

            }
        }
    }
}
