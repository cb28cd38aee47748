/*
 * Pins the parsing contract: bracketed text is parsed into a Gson array or object, while null,
 * empty or wrongly shaped input gives null. Text that has the right shape but is malformed throws.
 */
package com.ixvonex.extractor.host.host_interface.util

import com.google.gson.JsonSyntaxException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class JsonParserUtilTest {
    @Test
    fun parsesArraysAndObjects() {
        assertEquals(2, JsonParserUtil.asJsonArray("[1,2]")!!.size())
        assertEquals("v", JsonParserUtil.asJsonObject("{\"k\":\"v\"}")!!.get("k").asString)
    }

    @Test
    fun emptyOrUnbracketedInputGivesNull() {
        assertNull(JsonParserUtil.asJsonArray(null))
        assertNull(JsonParserUtil.asJsonArray(""))
        // Text not wrapped in the expected brackets is refused with null rather than an exception.
        assertNull(JsonParserUtil.asJsonArray("1,2"))
        assertNull(JsonParserUtil.asJsonObject("\"k\""))
    }

    @Test
    fun malformedTextThrows() {
        // Malformed text surfaces Gson's syntax exception instead of null.
        assertThrows(JsonSyntaxException::class.java) { JsonParserUtil.asJsonArray("{\"a\":1}]") }
        assertThrows(JsonSyntaxException::class.java) { JsonParserUtil.asJsonObject("{\"a\":") }
    }
}
