/*
 * Builds a BusinessChannelDetail from a channel JsonObject in one pass. It first scans the actions
 * array for the subscribe and unsubscribe parameters, then reads the scalar string and boolean
 * fields. Finally it converts the tab and shelf arrays through the companion converters of
 * BusinessChannelTabEntity and BusinessChannelShelfEntity. haveSubscribed is the one var property,
 * so the subscription flag can change on an existing instance while every other field stays fixed.
 */
package com.ixvonex.extractor.host.host_interface.ytb_data.business_type.channel

import com.google.gson.JsonObject
import com.ixvonex.extractor.host.host_interface.util.getBoolean
import com.ixvonex.extractor.host.host_interface.util.getJsonArray
import com.ixvonex.extractor.host.host_interface.util.getString

data class BusinessChannelDetail(
    override val id: String,
    override val url: String,
    override val image: String,
    override val title: String,
    override val desc: String,
    override val contentType: String,
    override val banner: String,
    override val subscriberCount: String,
    override val videoCount: String,
    override var haveSubscribed: Boolean,
    override val subscribeParam: String,
    override val unsubscribeParam: String,
    override val tabList: List<IBusinessChannelTabEntity>,
    override val shelfList: List<IBusinessChannelShelfEntity>
) : IBusinessChannelDetail {
    companion object {
        fun convertFromJson(content: JsonObject?): BusinessChannelDetail? {
            content ?: return null
            // The subscribe/unsubscribe params come from the entries of the "actions" array
            var subscribeParam = ""
            var unsubscribeParam = ""
            // Elements that are not JSON objects are skipped here instead of failing. A missing
            // actions array leaves both params at their initial values.
            content.getJsonArray("actions")
                ?.mapNotNull { element ->
                    if (element is JsonObject) {
                        element
                    } else {
                        null
                    }
                }
                ?.forEach { action ->
                    val params = action.getString("params")

                    // Any other type is ignored. If two actions share a type, the later one
                    // overwrites the earlier: SUBSCRIBE with params a and then b leaves
                    // subscribeParam as b.
                    when (action.getString("type")) {
                        "SUBSCRIBE" -> subscribeParam = params
                        "UNSUBSCRIBE" -> unsubscribeParam = params
                    }
                }

            val id = content.getString("id")
            val url = content.getString("url")
            val image = content.getString("image")
            val title = content.getString("title")
            val desc = content.getString("desc")

            val subscriberCount = content.getString("subscriberCount")
            val videoCount = content.getString("videoCount")
            val contentType = content.getString("contentType")
            val banner = content.getString("banner")
            val isSubscribed = content.getBoolean("isSubscribed")

            // Unlike the actions scan, asJsonObject throws on a non-object element here. Null
            // results from convertFromJson are dropped, and a missing array becomes an empty list.
            val tabList = content.getJsonArray("tabList")
                ?.map { it.asJsonObject }
                ?.mapNotNull(BusinessChannelTabEntity.Companion::convertFromJson)
                .orEmpty()
            val shelfList = content.getJsonArray("shelfList")
                ?.map { it.asJsonObject }
                ?.mapNotNull(BusinessChannelShelfEntity.Companion::convertFromJson)
                .orEmpty()


            // Arguments are positional, so their order must match the constructor; isSubscribed
            // lands in haveSubscribed.
            return BusinessChannelDetail(
                id,
                url,
                image,
                title,
                desc,
                contentType,
                banner,
                subscriberCount,
                videoCount,
                isSubscribed,
                subscribeParam,
                unsubscribeParam,
                tabList,
                shelfList
            )
        }
    }
}
