/*
 * Turns a Gson JsonObject describing a channel's about section into a BusinessChannelAboutInfo. It
 * reads three string fields directly and hands each entry of the platform array to
 * BusinessChannelPlatformInfo.convertFromJson. A null input yields null rather than an object.
 */
package com.ixvonex.extractor.host.host_interface.ytb_data.business_type.channel

import com.google.gson.JsonObject
import com.ixvonex.extractor.host.host_interface.util.getJsonArray
import com.ixvonex.extractor.host.host_interface.util.getString

data class BusinessChannelAboutInfo(
    override val desc: String,
    override val joinedDate: String,
    override val viewCount: String,
    override val platformList: List<IBusinessChannelPlatformInfo>
) : IBusinessChannelAboutInfo {
    companion object {
        fun convertFromJson(content: JsonObject?): BusinessChannelAboutInfo? {
            content ?: return null
            val desc = content.getString("desc")
            val joinedDate = content.getString("joinedDate")
            val viewCount = content.getString("viewCount")
            // A missing array gives an empty list, and entries whose conversion returns null are
            // dropped. A non-object entry makes asJsonObject throw.
            val platformList = content.getJsonArray("platformList")
                ?.map { it.asJsonObject }
                ?.mapNotNull(BusinessChannelPlatformInfo.Companion::convertFromJson)
                .orEmpty()

            return BusinessChannelAboutInfo(desc, joinedDate, viewCount, platformList)
        }
    }
}
