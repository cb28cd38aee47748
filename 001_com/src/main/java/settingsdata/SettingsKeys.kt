/*
 * Declares each stored setting of the general and history pages as a SettingsEntry keyed by the
 * resource entry name of its row's title string, so a row and its stored value share one key. The
 * second argument is what get() returns until a value is saved.
 */
package settingsdata

import com.ixvonex.extractor.host.nongp.R
import store.SettingsEntry

/** The settings of the general page, each keyed by its row's title. */
object SettingsKeys {
    /**
     * The key is looked up through getResourceEntryName when the object is first touched, e.g.
     * R.string.settings_language gives the key "settings_language".
     */
    val language = SettingsEntry(R.string.settings_language, "en")
    val textSize = SettingsEntry(R.string.settings_text_size, "medium")
    val subtitles = SettingsEntry(R.string.settings_subtitles, "medium")
    val subtitlesLanguage = SettingsEntry(R.string.settings_subtitle_language, "en")
    val subtitleStyle = SettingsEntry(R.string.settings_subtitle_style, "white_on_black")
    val contentCountry = SettingsEntry(R.string.settings_content_country, "US")
    val contentLocation = SettingsEntry(R.string.settings_content_location, "auto")
    val playerEngine = SettingsEntry(R.string.settings_player_engine, "")
    val homePage = SettingsEntry(R.string.settings_home_page, "home")
    val theme = SettingsEntry(R.string.settings_theme, "system")
    /**
     * SettingsStore.put saves Boolean entries like this with putBoolean and the String ones above
     * with putString.
     */
    val externalVideoPlayer = SettingsEntry(R.string.settings_external_video_player, false)
    val externalAudioPlayer = SettingsEntry(R.string.settings_external_audio_player, false)
    val audioFormat = SettingsEntry(R.string.settings_audio_format, false)
    val backgroundModePopup = SettingsEntry(R.string.settings_background_mode_popup, true)
    val resumePlaying = SettingsEntry(R.string.settings_resume_playing, true)
    val volumeGesture = SettingsEntry(R.string.settings_volume_gesture, true)
    val brightnessGesture = SettingsEntry(R.string.settings_brightness_gesture, true)
    val fastVideoSeeking = SettingsEntry(R.string.settings_fast_video_seeking, true)
}

/** The settings of the history page, each keyed by its row's title. */
object HistoryKeys {
    /**
     * HistoryHelper.setWatchHistory writes this from the switch of the row.
     */
    val watchHistory = SettingsEntry(R.string.settings_watch_history, true)
    val searchHistory = SettingsEntry(R.string.settings_search_history, true)
    val resumeFromLastPosition = SettingsEntry(R.string.settings_resume_from_last_position, true)
    /**
     * Its title resource's name lacks the settings_ prefix, so its key is
     * "removes_all_cached_metadata".
     */
    val removeAllCached = SettingsEntry(R.string.removes_all_cached_metadata, false)
}
