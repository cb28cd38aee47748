package foreground

import android.content.Intent
import timber.log.Timber

/** Handles the intent that (re)started a foreground service whose notification is up. */
object ForegroundServiceHelper {
    fun handleNotificationIntent(intent: Intent?) {
        // A null intent is the system restarting the service after it was killed.
        if (intent == null) Timber.d("foreground service restarted") else Timber.d("start: %s", intent.action)
    }
}
