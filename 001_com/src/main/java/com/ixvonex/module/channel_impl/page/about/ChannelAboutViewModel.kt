/*
 * Loads the channel's about entity for the about tab and pairs it with channel info held by the
 * parent ChannelViewModel. mergedAbout registers one callback per source, and each callback builds
 * a ChannelAboutDataObject from the value it receives plus the other source's d(). Update events
 * from the shared bus are applied to the merged object's subscribeCount.
 */
package com.ixvonex.module.channel_impl.page.about

import aboutmodel.ChannelAboutEntity
import com.ixvonex.module.channel_impl.R
import com.ixvonex.module.channel_impl.page.AbsChannelTabViewModel
import com.ixvonex.module.channel_impl.page.ChannelViewModel
import e2.c0
import e2.e0
import event.ChannelEvent
import eventbus.ChannelEventBus
import g1.d
import groupobject.ChannelAboutDataObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.ChannelRepository

class ChannelAboutViewModel : AbsChannelTabViewModel() {

    override val titleResId: e0<Int> = e0(R.string.channel_common_about)

    val selectedIndex: e0<Int> = e0(-1)

    val channelViewModel: Lazy<ChannelViewModel> =
        lazy { getViewModel(ChannelViewModel::class.java) }


    val aboutData: e0<ChannelAboutEntity> = e0()

    // 合并频道信息与简介数据
    val mergedAbout: Lazy<c0<ChannelAboutDataObject>> = lazy {
        c0<ChannelAboutDataObject>().apply {
            m(channelViewModel.value.channelInfoData) {
                k(ChannelAboutDataObject(it, aboutData.d()))
            }
            m(aboutData) {
                // A null about entity is skipped here, unlike the channel-info callback above,
                // which passes aboutData.d() through as is.
                if (it == null) return@m
                k(ChannelAboutDataObject(channelViewModel.value.channelInfoData.d(), it))
            }
        }
    }

    override fun onLoadContent() {
        d.P(this).launch(Dispatchers.Main) {
            val about = ChannelRepository.requestAbout(channelParams())
            // A null response sets errorVisible and leaves aboutData untouched; the loading and
            // refreshing flags are cleared in both cases.
            if (about == null) errorVisible.k(true) else aboutData.k(about)
            loadingVisible.k(false)
            refreshing.k(false)
        }
    }

    init {
        ChannelEventBus.instance.events()
            .onEach {
                // Reading mergedAbout.value here creates the merge on the first event if it does
                // not exist yet; when its d() is null, the ?. chain drops the update.
                when (it) {
                    is ChannelEvent.Update -> mergedAbout.value.d()?.subscribeCount?.update(it)
                }
            }.launchIn(d.P(this))
    }
}
