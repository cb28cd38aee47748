/*
 * Read-only about data: three strings and a list of platform entries.
 */
package com.ixvonex.extractor.host.host_interface.ytb_data.business_type.channel

interface IBusinessChannelAboutInfo {
    val desc: String
    val joinedDate: String
    val viewCount: String
    val platformList: List<IBusinessChannelPlatformInfo>
}
