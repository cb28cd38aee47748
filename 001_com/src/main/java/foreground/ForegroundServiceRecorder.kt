package foreground

import android.os.SystemClock
import timber.log.Timber

/** Remembers when each foreground service last went to the foreground (by class name). */
object ForegroundServiceRecorder {
    val records = LinkedHashMap<String, Long>()

    fun record(serviceClassName: String) {
        records[serviceClassName] = SystemClock.elapsedRealtime()
        Timber.d("foreground service: %s", serviceClassName)
    }
}
