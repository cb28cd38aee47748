/*
 * A foreground service that keeps a search-bar notification on screen, built from a RemoteViews
 * layout. onCreate builds two PendingIntents to the launch activity: tapping the bar opens search,
 * and tapping the settings icon opens search-bar settings. Both carry analytics params tagged
 * "quick_search". onCreate then calls startForeground, and onStartCommand posts the same
 * notification again under id 123. onStartCommand reads the remoteViews and rootPendingIntent
 * fields that onCreate sets, which works because Android always runs onCreate before the first
 * onStartCommand.
 */
package com.ixvonex.module.search_impl.search_bar

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import buriedpoint.IBuriedPointTransmitManager
import com.ixvonex.extractor.host.nongp.R
import foreground.ForegroundServiceHelper
import foreground.ForegroundServiceRecorder
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import io.github.prototypez.appjoint.AppJoint
import java.util.LinkedHashMap
import launch.ILaunchActivityProvider
import notification.initNotification
import timber.log.Timber

class SearchBarService : Service() {
    /**
     * Set only in onCreate. Any use before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var remoteViews: RemoteViews
    lateinit var rootPendingIntent: PendingIntent

    /**
     * Returning null means clients can only start the service, not bind to it.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Timber.tag("SearchBarService")
            .d("onCreate")
        val intent = Intent(this, AppJoint.service(ILaunchActivityProvider::class.java).getLaunchActivityClass())
            .apply {
                putExtra("key_open_search", true)
                putExtra("data_buried_point_params",
                    AppJoint.service(IBuriedPointTransmitManager::class.java).createTransmit(LinkedHashMap()).apply {
                        setRefer("quick_search")
                        setFrom("quick_search")
                    }
                )
            }

        // Request code 1002 differs from the settings intent's 1003, so the two PendingIntents to
        // the same activity stay distinct. FLAG_UPDATE_CURRENT replaces the extras of an existing
        // match, and FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        rootPendingIntent =
            PendingIntent.getActivity(this, 1002, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        remoteViews = RemoteViews(packageName, R.layout.layout_search_bar).also {
            // Each icon is loaded as a drawable and handed to RemoteViews as a bitmap. If a
            // drawable can't be loaded, that view keeps whatever its layout defines.
            val icIcon = ContextCompat.getDrawable(this, R.mipmap.ic_launcher)
            if (icIcon != null) {
                val iconBitmap = icIcon.toBitmap()
                if (iconBitmap != null) {
                    it.setImageViewBitmap(R.id.icon, iconBitmap)
                }
            }
            val icSearch = ContextCompat.getDrawable(this, R.drawable.ic_search_radius_white)
            if (icSearch != null) {
                val iconBitmap = icSearch.toBitmap()
                if (iconBitmap != null) {
                    it.setImageViewBitmap(R.id.search, iconBitmap)
                }
            }
            val icMenu = ContextCompat.getDrawable(this, R.drawable.ic_menu_white)
            if (icMenu != null) {
                val iconBitmap = icMenu.toBitmap()
                if (iconBitmap != null) {
                    it.setImageViewBitmap(R.id.setting, iconBitmap)
                }
            }
            // A tap anywhere on the root opens search. The settings view below gets its own click
            // target.
            it.setOnClickPendingIntent(R.id.root, rootPendingIntent)
            val intentSetting = Intent(this, AppJoint.service(ILaunchActivityProvider::class.java).getLaunchActivityClass()).apply {
                putExtra("key_open_search_bar_setting", true)
                putExtra("data_buried_point_params",
                    AppJoint.service(IBuriedPointTransmitManager::class.java).createTransmit(LinkedHashMap()).apply {
                        setRefer("quick_search")
                        setFrom("quick_search")
                    }
                )
            }
            val settingPendingIntent = PendingIntent.getActivity(
                this,
                1003,
                intentSetting,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            it.setOnClickPendingIntent(R.id.setting, settingPendingIntent)
        }
        // Posts the notification under the fixed id 123, then records the service as running in
        // the foreground.
        startForeground(123, remoteViews.initNotification(this, rootPendingIntent))
        ForegroundServiceRecorder.record(SearchBarService::class.java.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("stopForeground, service: %s", SearchBarService::class.java)
        // Passing true also removes the notification.
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.tag("SearchBarService").d("onStartCommand - action: %s", intent?.action)
        // Reposts the notification under the same id on every start, so a repeated start updates
        // it rather than adding a second one.
        startForeground(123, remoteViews.initNotification(this, rootPendingIntent))
        ForegroundServiceRecorder.record(SearchBarService::class.java.name)
        // The notification intent is handled only on Android 8.0 (API 26) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ForegroundServiceHelper.handleNotificationIntent(intent)
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
