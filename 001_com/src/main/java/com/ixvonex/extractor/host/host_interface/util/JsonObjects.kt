package com.ixvonex.extractor.host.host_interface.util

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The value under [key] as text, or "" when it is missing, null or no single value. */
fun JsonObject.getString(key: String): String =
    get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

/** The array under [key], or null when there is none. */
fun JsonObject.getJsonArray(key: String): JsonArray? =
    get(key)?.takeIf { it.isJsonArray }?.asJsonArray
