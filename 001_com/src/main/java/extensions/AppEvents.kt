package extensions

import android.content.Intent
import androidx.annotation.StringRes
import app.BaseApp

/** The action of the app's own broadcasts of an app-wide event. */
const val ACTION_APP_EVENT = "com.ixvonex.action.APP_EVENT"

/** Tells the whole app of an event (the text [id], under the extra "event"), as a broadcast within the app. */
fun app_broadcastEvent(@StringRes id: Int) = BaseApp.app.run {
    sendBroadcast(Intent(ACTION_APP_EVENT).setPackage(packageName).putExtra("event", getString(id)))
}
