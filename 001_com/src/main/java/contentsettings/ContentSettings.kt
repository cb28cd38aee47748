package contentsettings

import androidx.lifecycle.MutableLiveData
import com.ixvonex.extractor.host.nongp.R
import store.SettingsEntry
import store.SettingsStore

/** The settings of the content page, each keyed by its row's title. */
object ContentSettings {
    val region = SettingsEntry(R.string.region_content, "US")
    val language = SettingsEntry(R.string.language_content, "en")
    val youTubeRestrictedModeSetting = SettingsEntry(R.string.yt_restricted_mode, false)
    val ageRestrictedModeSetting = SettingsEntry(R.string.age_restricted_mode, false)
    private val customLength = SettingsEntry(R.string.custom_length_title, "")

    /** Told each time restricted mode is switched. */
    val youTubeRestrictedModeEventBus = MutableLiveData<Boolean>()

    /** The custom-length rule once one is stored; null before. */
    fun customLengthSetting(): SettingsEntry<String>? = customLength.takeIf { SettingsStore.get(it.key) != null }
}
