package push

import account.IAccountComponent
import androidx.core.app.NotificationManagerCompat
import app.BaseApp
import io.github.prototypez.appjoint.AppJoint

/** The push notifications of the app (a module service, looked up through AppJoint). */
interface IPushManager {
    /** Whether message notifications of the signed-in account can be shown. */
    fun isYouTubeSupported(): Boolean

    /** Whether push notifications can be shown. */
    fun isSupported(): Boolean
}

class PushManager : IPushManager {
    override fun isYouTubeSupported() = isSupported() && AppJoint.service(IAccountComponent::class.java).isLoggedIn()

    override fun isSupported() = NotificationManagerCompat.from(BaseApp.app).areNotificationsEnabled()
}
