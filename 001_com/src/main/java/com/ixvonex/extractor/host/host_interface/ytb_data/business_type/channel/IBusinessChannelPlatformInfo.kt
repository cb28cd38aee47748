/*
 * One read-only entry of three strings: title, image and link.
 */
package com.ixvonex.extractor.host.host_interface.ytb_data.business_type.channel

interface IBusinessChannelPlatformInfo {
    val title: String
    val image: String
    val link: String
}
