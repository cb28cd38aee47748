package foreground

import android.content.Intent

/** Handles the intent that (re)started a foreground service whose notification is up. */
object ForegroundServiceHelper {
    fun handleNotificationIntent(intent: Intent?) {
        // A null intent is the system restarting the service after it was killed.
        if (intent == null) g00.a.d.h("foreground service restarted") else g00.a.d.h("start: %s", intent.action)
    }
}
