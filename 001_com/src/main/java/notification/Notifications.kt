/*
 * Builds the ongoing notification that carries the custom search-bar view, creating its channel
 * before the builder refers to that channel's id.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.ixvonex.extractor.host.nongp.R

private const val CHANNEL_ID = "search_bar"

/** An ongoing notification showing these views, opening [contentIntent] on a tap, on its own channel. */
fun RemoteViews.initNotification(context: Context, contentIntent: PendingIntent): Notification {
    // Channels exist only from Android 8 (O); on older versions the builder ignores the channel
    // id.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Creating an existing channel again updates its name but keeps its first importance.
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.search_bar_channel), NotificationManager.IMPORTANCE_LOW)
        )
    }
    // setOngoing keeps the user from swiping the notification away.
    return NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setCustomContentView(this)
        .setContentIntent(contentIntent)
        .setOngoing(true)
        .build()
}
