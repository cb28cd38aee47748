/*
 * Holds one action entry read from JSON. convertFromJson copies its type, title and params strings
 * into the data class, and returns null only when the given object is null.
 */
package com.ixvonex.extractor.host.host_interface.ytb_data.business_type.option

import com.google.gson.JsonObject
import com.ixvonex.extractor.host.host_interface.util.getString

data class BusinessTitleActionItem (
        val type: String?,
        val title: String?,
        val params: String?
) {
    companion object {
        fun convertFromJson(content: JsonObject?): BusinessTitleActionItem? {
            if (content == null) {
                return null
            }
            return BusinessTitleActionItem(
                    content.getString("type"),
                    content.getString("title"),
                    content.getString("params")
            )
        }
    }
}
