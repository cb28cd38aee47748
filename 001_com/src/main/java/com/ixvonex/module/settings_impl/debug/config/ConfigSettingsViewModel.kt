/*
 * Backs the config debug screen with a one-row list holding a play-mode choice, and keeps clicks
 * on that row behind debug mode. While debug mode is off, any click posts the shared ConfirmDebug
 * state for the fragment's dialog; once it is on, clicks on the choice row go to
 * onChoiceItemClick.
 */
package com.ixvonex.module.settings_impl.debug.config

import androidx.lifecycle.MutableLiveData
import backgroundplay.IBackgroundPlayInfo
import com.ixvonex.module.settings_impl.AbstractSettingsViewModel
import com.ixvonex.module.settings_impl.bean.IItemBean
import debugconfig.DebugConfig
import event.Event
import io.github.prototypez.appjoint.AppJoint
import items.ChoiceItem

class ConfigSettingsViewModel : AbstractSettingsViewModel() {

    override val title: Int get() = titleRes

    /**
     * Public and mutable; title reads it on each access, so a change here shows up the next time
     * title is read.
     */
    var titleRes = 2131951872

    override val layoutId: Int get() = 2131361855

    val stateData = MutableLiveData<Event<State>>()
    override fun onItemClick(position: Int, item: IItemBean) {
        super.onItemClick(position, item)
        if (!DebugConfig.debugMode.get()) {
            stateData.setValue(Event(State.ConfirmDebug.instance))
        } else {
            //can click
            when (item.title) {
                2131951866 ->{
                    onChoiceItemClick(item)
                }
            }
        }
    }

    /**
     * The row's value prefers a non-empty DebugConfig.playMode override and otherwise falls back
     * to the background-play service's current mode name, so an empty override counts as unset.
     */
    override fun createSettingItems(): MutableLiveData<MutableList<IItemBean>> = MutableLiveData(
        mutableListOf<IItemBean>(
            ChoiceItem(2131951866,
                DebugConfig.playMode.get().takeIf { it.isNotEmpty() }
                    ?: AppJoint.service(IBackgroundPlayInfo::class.java).getPlayMode().name,
                2130903051, 2130903051),
        )
    )

    sealed class State {
        // The private constructor leaves instance as the only ConfirmDebug object, so each post
        // reuses it.
        class ConfirmDebug private constructor(): State(){
            companion object {
                val instance = ConfirmDebug()
            }
        }
    }
}
