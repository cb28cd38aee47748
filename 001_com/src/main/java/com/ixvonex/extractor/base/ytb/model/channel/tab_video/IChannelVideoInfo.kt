/*
 * Channel video-tab page: video items, a more-pages flag, filter tabs and sort, with no shelves;
 * lists and sort are nullable.
 */
package com.ixvonex.extractor.base.ytb.model.channel.tab_video

import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.channel.IChannelSortInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelTabInfo

interface IChannelVideoInfo {
    val itemList: List<IVideoItem>?
    val hasMoreVideos: Boolean
    val filter: List<IChannelTabInfo>?
    val sort: IChannelSortInfo?
}
