/*
 * Builds the search history and suggestion lists from a JSON object. convertFromJson reads the
 * historyList and associateList arrays the same way, turning each into a list of strings. A null
 * object gives null, while a missing array gives an empty list, so a non-null result always has
 * both lists.
 */
package com.ixvonex.extractor.host.host_interface.ytb_data.business_type.search

import com.google.gson.JsonObject
import com.ixvonex.extractor.host.host_interface.util.getJsonArray

data class BusinessAssociateHistory(
        override val historyList: List<String>,
        override val associateList: List<String>
) : IBusinessAssociateHistory {
    companion object {
        fun convertFromJson(content: JsonObject?): BusinessAssociateHistory? {
            if (content == null) {
                return null
            }
            return BusinessAssociateHistory(
                    content.getJsonArray("historyList")?.let {
                        // For example, ["a", 3, true, null, {}] becomes ["a", "3", "true"],
                        // because numbers and booleans are primitives whose asString is their
                        // text.
                        mutableListOf<String>().apply {
                            for (element in it) {
                                // Elements that are not strings or numbers (null, object or
                                // array) are skipped, so a list can be shorter than its JSON array.
                                add(if (element.isJsonPrimitive) element.asString else continue)
                            }
                        }
                    } ?: emptyList(),
                    content.getJsonArray("associateList")?.let {
                        mutableListOf<String>().apply {
                            for (element in it) {
                                add(if (element.isJsonPrimitive) element.asString else continue)
                            }
                        }
                    } ?: emptyList()
            )
        }
    }
}
