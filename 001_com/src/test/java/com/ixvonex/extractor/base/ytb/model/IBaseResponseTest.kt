/*
 * Checks that a response counts as successful only when its code is exactly 200, so 204 and 500
 * both fail.
 */
package com.ixvonex.extractor.base.ytb.model

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class IBaseResponseTest {
    /**
     * Builds a minimal response where only the code varies, so nothing but the code can affect the
     * result.
     */
    private fun response(status: Int) = object : IBaseResponse<String> {
        override val code = status
        override val data: String? = null
        override val exception: Throwable? = null
        override fun rawData() = ""
    }

    @Test
    fun onlyCode200IsSuccessful() {
        assertTrue(response(200).isSuccessful)
        assertFalse(response(204).isSuccessful)
        assertFalse(response(500).isSuccessful)
    }
}
