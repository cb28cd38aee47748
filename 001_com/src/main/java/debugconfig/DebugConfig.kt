package debugconfig

import com.ixvonex.extractor.host.nongp.R
import store.SettingsEntry

/** The debug settings, kept in the settings store so that they last across restarts. */
object DebugConfig {
    /** Whether the debug pages may change settings (asked for once, then on). */
    val debugMode = SettingsEntry("debug_mode", false)

    /** The same flag as [debugMode], under the name the network page reads. */
    val enableDebugMode get() = debugMode

    /** The play mode forced for testing; empty for the player's own. Keyed by its row, where the options page saves it. */
    val playMode = SettingsEntry(R.string.debug_play_mode, "")

    val subVersion = SettingsEntry("debug_sub_version", 0)

    /** The country forced for testing; empty for the activation country. */
    val country = SettingsEntry("debug_country", "")

    val bucketConfig = BucketConfig

    val networkDebugMode = SettingsEntry("debug_network", false)

    val enableAutoFetchRamUsed = SettingsEntry("debug_auto_fetch_ram_used", false)

    val mEnableSmallSize = SettingsEntry("debug_small_site", false)

    /** The A/B-test bucket forced for testing (0..99); -1 for none. */
    object BucketConfig {
        val bucketId = SettingsEntry(R.string.key_debug_bucket, -1)
    }
}
