/*
 * Keeps only channels whose id YtbChannelBlFunction.notExistBlacklist accepts, preserving list
 * order.
 */
package com.ixvonex.extractor.host.host_interface.config

import com.ixvonex.extractor.host.host_interface.ytb_data.business_type.channel.IBusinessChannel

fun <T : IBusinessChannel> List<T>.filterChannel(): List<T> {
    return filter {
        YtbChannelBlFunction.notExistBlacklist(it.id)
    }
}
