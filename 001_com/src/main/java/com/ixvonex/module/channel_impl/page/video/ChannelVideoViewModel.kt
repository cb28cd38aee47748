/*
 * Loads a channel's video tab page by page and turns each page into list items. The pager calls
 * request for the first page and requestMore for the rest. Both read and update pageToken, which
 * also sets the pager's hasMoreSign.
 */
package com.ixvonex.module.channel_impl.page.video

import channeldata.ChannelDataModule
import channelitem.ChannelContentItem
import channelitem.ChannelGroupItem
import com.ixvonex.extractor.host.host_interface.ytb_data.IYtbDataService
import com.ixvonex.module.channel_impl.page.AbsChannelTabViewModel
import e2.e0
import item.ListItem
import java.util.Objects
import paging.ListPager
import pagingext.refresh
import videoentity.ChannelVideoEntity

class ChannelVideoViewModel : AbsChannelTabViewModel() {
    // string resource id of the tab title
    override val titleRes = e0(2131951786)

    val pager = ListPager(g1.d.P(this), ::request, ::requestMore)
    private var pageToken: String = ""

    suspend fun request(): List<ListItem>? {
        // the repository has to be present before the channel service is queried
        Objects.requireNonNull(ChannelDataModule.repository())
        val channelInfo = IYtbDataService.getChannel()
            .requestChannelVideo(channelId, "")
        pageToken = channelInfo?.getNextPage() ?: ""
        pager.hasMoreSign.set(pageToken.isNotEmpty())

        // Null channel data takes the error branch. Otherwise the empty branch depends only on
        // getItemList. The also block runs after either branch.
        return when (val data = channelInfo?.let { ChannelVideoEntity(it) }) {
            null -> {
                showError.l(true)
                null
            }
            else -> {
                if (data.getItemList().isEmpty()) {
                    showEmpty.l(true)
                    null
                } else data.let(::toItems)
            }
        }.also {
            showLoading.l(false)
            showRefreshing.l(false)
        }
    }

    suspend fun requestMore(): List<ListItem>? {
        if (pageToken.isEmpty()) return mutableListOf()
        // Exceptions are caught and become null. Once there is no next page, later calls return an
        // empty list without a service request.
        return runCatching {
            Objects.requireNonNull(ChannelDataModule.repository())
            val channelInfo = IYtbDataService.getChannel()
                .requestChannelVideo(channelId, pageToken)
            pageToken = channelInfo?.getNextPage() ?: ""
            pager.hasMoreSign.set(pageToken.isNotEmpty())
            channelInfo?.let { toItems(ChannelVideoEntity(it)) }
        }.getOrNull()
    }

    /**
     * Never returns null. The group header comes first when its item list is non-empty, then one
     * entry per video, so two videos plus a group give three items.
     */
    fun toItems(entity: ChannelVideoEntity): MutableList<ListItem> {
        val items = mutableListOf<ListItem>()
        if (!entity.group().item.isEmpty()) {
            items.add(ChannelGroupItem(entity.group(), this))
        }
        items += entity.videos().map {
            ChannelContentItem(it, this)
        }
        return items
    }

    override fun refresh() {
        pager.refresh()
    }
}
