package launch

import android.app.Activity

/** Names the app's launch activity (a module service, looked up through AppJoint). */
interface ILaunchActivityProvider {
    fun getLaunchActivityClass(): Class<out Activity>
}
