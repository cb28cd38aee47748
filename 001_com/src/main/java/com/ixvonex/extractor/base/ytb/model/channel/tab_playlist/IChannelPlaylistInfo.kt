/*
 * Read-only page of a channel's playlist tab: items, a more-pages flag, filter tabs, sort and
 * shelves, where every list and the sort may be null.
 */
package com.ixvonex.extractor.base.ytb.model.channel.tab_playlist

import com.ixvonex.extractor.base.ytb.model.IPlaylistItem
import com.ixvonex.extractor.base.ytb.model.channel.IChannelShelfInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelSortInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelTabInfo

interface IChannelPlaylistInfo {
    val itemList: List<IPlaylistItem>?
    val hasMorePlaylists: Boolean
    val filter: List<IChannelTabInfo>?
    val sort: IChannelSortInfo?
    val shelfList: List<IChannelShelfInfo>?
}
