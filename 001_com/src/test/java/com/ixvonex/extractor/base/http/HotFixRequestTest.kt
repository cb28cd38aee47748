/*
 * Checks the text form of a hot-fix request body: each field is shown as name, colon and value,
 * and body params appear in map order.
 */
package com.ixvonex.extractor.base.http

import org.junit.Assert.assertEquals
import org.junit.Test

class HotFixRequestTest {
    @Test
    fun bodyDescribesItsFields() {
        val body = HotFixRequest.HotFixRequestBody()
        assertEquals("bodyJson: null; filePath: null; fileKey: null; bodyParams: ", body.toString())
        body.bodyJson = "{}"
        body.bodyParams = linkedMapOf("a" to "1", "b" to "2")
        // Each param is written as key, colon, value and a semicolon, so the linked map's
        // insertion order sets the order shown.
        assertEquals("bodyJson: {}; filePath: null; fileKey: null; bodyParams: {a: 1; b: 2; }", body.toString())
    }
}
