package sq

import functionconfig.IFunctionConfig
import remoteconfig.SettingsFunctions

/** Whether the remote config lets the settings offer the push switches (1, the default, for on). */
object PushConfig {
    private val functions get() = (SettingsFunctions.config as IFunctionConfig).getFunction()

    @JvmStatic
    fun isYouTubePushEnabled() = functions.getInt("youtube_push", 1) == 1

    @JvmStatic
    fun isPushEnabled() = functions.getInt("push", 1) == 1
}
