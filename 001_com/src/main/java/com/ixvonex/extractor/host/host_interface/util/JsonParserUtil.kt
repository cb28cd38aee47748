/*
 * Parses strings into Gson arrays or objects. Null, empty, or text that neither starts nor ends
 * with the matching bracket gives null. Text that passes that check but fails to parse as that
 * kind throws.
 */
package com.ixvonex.extractor.host.host_interface.util

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object JsonParserUtil {

    fun asJsonArray(json: String?): JsonArray? {
        if(json.isNullOrEmpty()){
            return null
        }

        if (json.startsWith("[") || json.endsWith("]")) {
            return JsonParser().parse(json).asJsonArray
        }

        return null
    }

    fun asJsonObject(json: String?): JsonObject? {
        if(json.isNullOrEmpty()){
            return null
        }

        if (json.startsWith("{") || json.endsWith("}")) {
            return JsonParser().parse(json).asJsonObject
        }

        return null
    }

}
