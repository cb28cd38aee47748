/*
 * Checks the retry policy defaults, that overriding only maxNumRetries keeps the other values, and
 * that the rewriter's default rewriteUrl returns any URL unchanged, including the empty one.
 */
package com.ixtevik.network

import org.junit.Assert.assertEquals
import org.junit.Test

class MoPubNetworkTest {
    @Test
    fun retryPolicyDefaultsAndRewriterPassesUrlsThrough() {
        assertEquals(MoPubRetryPolicy(2500, 1, 1f), MoPubRetryPolicy())
        assertEquals(MoPubRetryPolicy(2500, 3, 1f), MoPubRetryPolicy(maxNumRetries = 3))
        val rewriter = object : MoPubUrlRewriter {}
        assertEquals("https://a.test/x?y=1", rewriter.rewriteUrl("https://a.test/x?y=1"))
        assertEquals("", rewriter.rewriteUrl(""))
    }
}
