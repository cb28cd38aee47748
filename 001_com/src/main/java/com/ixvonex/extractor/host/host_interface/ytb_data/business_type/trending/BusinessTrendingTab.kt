/*
 * Holds one trending tab's image, title and params strings, built by convertFromJson from a JSON
 * object, or null when that object is null.
 */
package com.ixvonex.extractor.host.host_interface.ytb_data.business_type.trending

import com.google.gson.JsonObject
import com.ixvonex.extractor.host.host_interface.util.getString

data class BusinessTrendingTab(
        override val image: String,
        override val title: String,
        override val params: String
) : IBusinessTrendingTab {
    companion object {
        /**
         * The tab is built straight from the object, with no check that any of the three keys
         * exists.
         */
        fun convertFromJson(content: JsonObject?): BusinessTrendingTab? {
            if (content == null) {
                return null
            }
            return BusinessTrendingTab(
                    content.getString("image"),
                    content.getString("title"),
                    content.getString("params")
            )
        }
    }
}
