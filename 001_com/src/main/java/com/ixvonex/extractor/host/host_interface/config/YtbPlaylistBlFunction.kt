/*
 * Keeps only playlists whose id YtbPlaylistBlFunction.notExistBlacklist accepts, preserving list
 * order.
 */
package com.ixvonex.extractor.host.host_interface.config

import com.ixvonex.extractor.host.host_interface.ytb_data.business_type.playlist.IBusinessPlaylist

fun <T : IBusinessPlaylist> List<T>.filterPlaylist(): List<T> {
    return filter {
        YtbPlaylistBlFunction.notExistBlacklist(it.id)
    }
}
