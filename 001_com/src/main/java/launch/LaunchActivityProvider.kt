package launch

import android.app.Activity
import com.ixvonex.module.settings_impl.SettingsActivity

/** The launcher of this app is the settings host. */
class LaunchActivityProvider : ILaunchActivityProvider {
    override fun getLaunchActivityClass(): Class<out Activity> = SettingsActivity::class.java
}
