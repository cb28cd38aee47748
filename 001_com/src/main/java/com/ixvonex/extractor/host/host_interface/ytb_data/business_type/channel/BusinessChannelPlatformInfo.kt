/*
 * Maps one platform entry of a channel's about data from JSON to a BusinessChannelPlatformInfo,
 * reading its title, image and link as strings.
 */
package com.ixvonex.extractor.host.host_interface.ytb_data.business_type.channel

import com.google.gson.JsonObject
import com.ixvonex.extractor.host.host_interface.util.getString

data class BusinessChannelPlatformInfo(
    override val title: String,
    override val image: String,
    override val link: String
) : IBusinessChannelPlatformInfo {
    companion object {
        fun convertFromJson(content: JsonObject?): BusinessChannelPlatformInfo? {
            // A null object yields null, which the about-info parser's mapNotNull then drops from
            // its list.
            content ?: return null
            val title = content.getString("title")
            val image = content.getString("image")
            val link = content.getString("link")
            return BusinessChannelPlatformInfo(title, image, link)
        }
    }
}
