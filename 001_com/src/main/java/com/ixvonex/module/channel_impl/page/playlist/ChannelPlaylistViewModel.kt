/*
 * Loads a channel's playlist tab page by page and turns each page into list items for the pager.
 * The pager calls request for the first page and requestMore for later ones. Both read and update
 * pageToken, which also sets the pager's hasMoreSign. refresh just restarts the pager.
 */
package com.ixvonex.module.channel_impl.page.playlist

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
import playlistentity.ChannelPlaylistEntity
import shelf.ShelfItem

class ChannelPlaylistViewModel : AbsChannelTabViewModel() {
    // string resource id of the tab title
    override val titleRes = e0(2131951785)

    val pager = ListPager(g1.d.P(this), ::request, ::requestMore)
    /**
     * Next-page token shared by both loaders. A null channel result or no next page stores an
     * empty string, which makes hasMoreSign false and makes the next requestMore return an empty
     * list without calling the service.
     */
    private var pageToken: String = ""

    suspend fun request(): List<ListItem>? {
        // the repository has to be present before the channel service is queried
        Objects.requireNonNull(ChannelDataModule.repository())
        val channelInfo = IYtbDataService.getChannel()
            .requestChannelPlaylist(channelId, "")
        pageToken = channelInfo?.getNextPage() ?: ""
        pager.hasMoreSign.set(pageToken.isNotEmpty())

        // A null channel result takes the error branch. With data, the empty branch is taken only
        // when both the item list and the shelf list are empty. The also block runs after
        // whichever branch returns.
        return when (val data = channelInfo?.let { ChannelPlaylistEntity(it) }) {
            null -> {
                showError.l(true)
                null
            }
            else -> {
                if (data.getItemList().isEmpty() && data.getShelfList().isEmpty()) {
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
        // Unlike request, any exception here is caught and turned into null. If the service call
        // throws, pageToken keeps its old value.
        return runCatching {
            Objects.requireNonNull(ChannelDataModule.repository())
            val channelInfo = IYtbDataService.getChannel()
                .requestChannelPlaylist(channelId, pageToken)
            pageToken = channelInfo?.getNextPage() ?: ""
            pager.hasMoreSign.set(pageToken.isNotEmpty())
            channelInfo?.let { toItems(ChannelPlaylistEntity(it)) }
        }.getOrNull()
    }

    fun toItems(entity: ChannelPlaylistEntity): MutableList<ListItem>? {
        // Playlists take priority over shelves. For example, three playlists and a non-empty group
        // give four items with the group first, and any shelves are ignored. The result is null
        // when there are neither playlists nor shelves.
        if (entity.playlists().isNotEmpty()) {
            val items = mutableListOf<ListItem>()
            if (!entity.group().item.isEmpty()) {
                items.add(ChannelGroupItem(entity.group(), this))
            }
            entity.playlists().forEach { playlist ->
                items.add(ChannelContentItem(playlist, this))
            }
            return items
        }
        if (entity.shelves().isNotEmpty()) {
            val items = mutableListOf<ListItem>()
            entity.shelves().forEach { shelf ->
                items.add(
                    ShelfItem(
                        shelf,
                        this,
                        true,
                        isNotFirst = entity.getShelfList().indexOf(shelf) != 0
                    )
                )
            }
            return items
        }
        return null
    }

    override fun refresh() {
        pager.refresh()
    }
}
