package com.ixtevik.network

/**
 * Implementers need not override rewriteUrl; every URL, even empty, passes through.
 */
interface MoPubUrlRewriter {
    fun rewriteUrl(url: String): String = url  // default: no change
}
