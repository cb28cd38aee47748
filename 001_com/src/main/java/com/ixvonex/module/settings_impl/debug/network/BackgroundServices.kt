package com.ixvonex.module.settings_impl.debug.network

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import store.SettingsEntry
import timber.log.Timber

/** The background services of a debug setup, started against the manifest.json served under a base URL. */
object BackgroundServices {
    /** The base URL they were last started against; empty for none. */
    val manifestBaseUrl = SettingsEntry("debug_manifest_base_url", "")

    /** Keeps [baseUrl] and loads its manifest.json: its text, or null when there is none to read. */
    suspend fun autoLaunch(baseUrl: String): String? {
        manifestBaseUrl.set(baseUrl)
        if (baseUrl.isEmpty()) return null
        return withContext(Dispatchers.IO) {
            runCatching { URL(baseUrl.trimEnd('/') + "/manifest.json").readText() }.onFailure { Timber.e(it) }.getOrNull()
        }
    }
}
