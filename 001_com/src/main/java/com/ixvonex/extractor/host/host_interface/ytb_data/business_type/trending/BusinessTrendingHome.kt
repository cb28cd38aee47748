/*
 * Parses the trending home screen. convertFromJson unwraps the payload with content(), then turns
 * each entry of its tabList array into a tab through BusinessTrendingTab.convertFromJson.
 */
package com.ixvonex.extractor.host.host_interface.ytb_data.business_type.trending

import com.google.gson.JsonObject
import com.ixvonex.extractor.host.host_interface.util.getJsonArray
import com.ixvonex.extractor.host.host_interface.ytb_data.business_type.content

data class BusinessTrendingHome(
        override val tabList: List<IBusinessTrendingTab>
) : IBusinessTrendingHome {
    companion object {
        fun convertFromJson(data: JsonObject?): BusinessTrendingHome? {
            // Returns a home only when data and its content() are both non-null; otherwise control
            // falls through to the null at the end. A missing tabList gives an empty tab list.
            data?.content()?.let {
                return BusinessTrendingHome(
                        it.getJsonArray("tabList")?.let {
                            mutableListOf<IBusinessTrendingTab>().apply {
                                for (element in it) {
                                    add(BusinessTrendingTab.convertFromJson(element.asJsonObject) ?: continue)
                                }
                            }
                        } ?: emptyList()
                )
            }
            return null
        }
    }
}
