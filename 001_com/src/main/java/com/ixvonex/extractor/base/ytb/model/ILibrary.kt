/*
 * Library page data: totals held as strings, plus item lists for liked videos, watch later, play
 * history and playlists.
 */
package com.ixvonex.extractor.base.ytb.model

interface ILibrary {
    val likeTotalCount: String               // 喜欢的视频总数
    val watchLaterTotalCount: String         // 稍后观看视频总数
    val watchLaterList: List<IVideoItem>     // 稍后观看的视频列表
    val likeList: List<IVideoItem>           // 喜欢的视频列表
    val historyList: List<IHistoryVideoItem> // 播放历史列表
    val playlistList: List<IPlaylistItem>    // 播放列表
}
