package push

import account.IAccountComponent
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.BaseApp
import com.ixvonex.extractor.host.nongp.R
import io.github.prototypez.appjoint.AppJoint

/** The push notifications of the app (a module service, looked up through AppJoint). */
interface IPushManager {
    /** Whether message notifications of the signed-in account can be shown. */
    fun isYouTubeSupported(): Boolean

    /** Whether push notifications can be shown. */
    fun isSupported(): Boolean

    /** Posts a plain notification. */
    fun showNotificationRequest()

    /** Posts a notification that pops up over the screen. */
    fun showHeadsUpNotification()

    /** Posts a notification with a picture. */
    fun showBigStyleNotification()

    /** Posts a notification with a long text. */
    fun showBigTextStyleNotification()
}

class PushManager : IPushManager {
    override fun isYouTubeSupported() = isSupported() && AppJoint.service(IAccountComponent::class.java).isLoggedIn()

    override fun isSupported() = NotificationManagerCompat.from(BaseApp.app).areNotificationsEnabled()

    override fun showNotificationRequest() = post(1, build(PUSH, R.string.text_notification_request))

    override fun showHeadsUpNotification() =
        post(2, build(HEADS_UP, R.string.text_heads_up_notification).setPriority(NotificationCompat.PRIORITY_HIGH))

    override fun showBigStyleNotification() = post(3, build(PUSH, R.string.text_big_style_notification).setStyle(
        NotificationCompat.BigPictureStyle().bigPicture(Bitmap.createBitmap(128, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3F51B5.toInt()) })))

    override fun showBigTextStyleNotification() = post(4, build(PUSH, R.string.text_big_text_style_notification)
        .setStyle(NotificationCompat.BigTextStyle().bigText(BaseApp.app.getText(R.string.push_long_text))))

    private fun build(channel: String, title: Int) = NotificationCompat.Builder(BaseApp.app, channel)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(BaseApp.app.getText(title))
        .setContentText(BaseApp.app.getText(R.string.push_text))
        .setAutoCancel(true)

    /** Posts the notification [id] on its channel, made first (heads-up on one of high importance). */
    private fun post(id: Int, builder: NotificationCompat.Builder) {
        val manager = BaseApp.app.getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(PUSH, BaseApp.app.getText(R.string.push_channel), NotificationManager.IMPORTANCE_DEFAULT))
            manager.createNotificationChannel(NotificationChannel(HEADS_UP, BaseApp.app.getText(R.string.push_heads_up_channel), NotificationManager.IMPORTANCE_HIGH))
        }
        manager.notify(id, builder.build())
    }

    private companion object {
        const val PUSH = "push"
        const val HEADS_UP = "push_heads_up"
    }
}
