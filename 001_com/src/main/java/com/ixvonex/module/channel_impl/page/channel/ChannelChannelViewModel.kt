/*
 * Requests related channels for the channel tab and flattens the response into one list of row
 * objects in groupData. A row list is an optional sort title followed by either the channel rows
 * or, when there are no channels, the shelf group rows. Loading and refresh flags are cleared
 * after every request, and Update events from the shared bus are passed to every channel row and
 * shelf group row.
 */
package com.ixvonex.module.channel_impl.page.channel

import channelobject.RelatedChannelDataObject
import channelobject.RelatedChannelViewTitleDataObject
import com.ixvonex.module.channel_impl.R
import com.ixvonex.module.channel_impl.page.AbsChannelTabViewModel
import e2.e0
import event.ChannelEvent
import eventbus.ChannelEventBus
import ey.d
import groupobject.RelatedChannelGroupDataObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.ChannelRepository

class ChannelChannelViewModel : AbsChannelTabViewModel() {

    override val titleResId: e0<Int> = e0(R.string.channel_common_related_channel)

    val selectedIndex: e0<Int> = e0(-1)

    /**
     * Holds mixed row objects typed as ey.d: the sort title, channel rows and shelf group rows
     * built in onLoadContent.
     */
    val groupData: e0<List<d>> = e0()

    override fun onLoadContent() {
        g1.d.P(this).launch(Dispatchers.Main) {
            val relatedChannel = ChannelRepository.requestRelatedChannels(channelParams())
            when {
                relatedChannel == null -> errorVisible.k(true)
                // Empty is judged on the raw itemList and shelfList, so the response reaches the
                // build branch if either list has entries.
                relatedChannel.itemList.isEmpty() && relatedChannel.shelfList.isEmpty() -> emptyVisible.k(
                    true
                )
                // Reached for any non-null response that is not empty, because the null case is
                // handled first.
                relatedChannel != null -> {
                    val list = mutableListOf<d>()
                    // 有排序选项时添加标题
                    relatedChannel.sort?.item?.let { item ->
                        if (item.isNotEmpty()) {
                            // The title is added first, and only when sort.item is present and
                            // non-empty.
                            list.add(
                                RelatedChannelViewTitleDataObject(relatedChannel.sortInfo(), this@ChannelChannelViewModel)
                            )
                        }
                    }
                    // 优先展示频道列表，没有才展示分组列表
                    when {
                        // Channels take precedence: if channels() has entries, shelves are not
                        // shown even when present.
                        relatedChannel.channels().isNotEmpty() -> list.addAll(relatedChannel.channels().map {
                            RelatedChannelDataObject(it, this@ChannelChannelViewModel)
                        })
                        relatedChannel.shelves().isNotEmpty() -> list.addAll(
                            relatedChannel.shelves().map {
                            RelatedChannelGroupDataObject(
                                it,
                                this@ChannelChannelViewModel,
                                true,
                                needWrap = relatedChannel.shelfList.indexOf(it) != 0
                            )
                        })
                    }
                    // groupData is only assigned in this branch, so the error and empty outcomes
                    // leave any earlier list in place.
                    groupData.k(list)
                }
            }
            loadingVisible.k(false)
            refreshing.k(false)
        }
    }

    init {
        ChannelEventBus.instance.events()
            .onEach { event ->
                when (event) {
                    is ChannelEvent.Update -> groupData.d()?.forEach {
                        if (it is RelatedChannelDataObject) {
                            it.update(event)
                        }
                        if (it is RelatedChannelGroupDataObject) {
                            it.update(event)
                        }
                    } ?: return@onEach
                }
            }.launchIn(g1.d.P(this))
    }
}
