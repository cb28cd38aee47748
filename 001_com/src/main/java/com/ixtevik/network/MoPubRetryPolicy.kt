/*
 * Holds request timeout, retry count and backoff multiplier; defaults give a 2500 ms timeout with
 * one retry.
 */
package com.ixtevik.network

data class MoPubRetryPolicy(
    val initialTimeoutMs: Int = DEFAULT_TIMEOUT_MS,
    val maxNumRetries: Int = DEFAULT_MAX_RETRIES,
    val backoffMultiplier: Float = DEFAULT_BACKOFF_MULT
) {
    companion object {
        const val DEFAULT_TIMEOUT_MS = 2500
        const val DEFAULT_MAX_RETRIES = 1
        const val DEFAULT_BACKOFF_MULT = 1f
    }
}
