package yr

import com.ixvonex.extractor.host.nongp.R
import store.SettingsEntry

/** The push settings of the notification page, each keyed by its row's title. */
object PushSettings {
    val youTubeMsgPush = SettingsEntry(R.string.settings_message_push, true)
    val push = SettingsEntry(R.string.settings_push, true)
}
