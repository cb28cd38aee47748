package foreground

import android.os.SystemClock

/** Remembers when each foreground service last went to the foreground (by class name). */
object ForegroundServiceRecorder {
    val records = LinkedHashMap<String, Long>()

    fun record(serviceClassName: String) {
        records[serviceClassName] = SystemClock.elapsedRealtime()
        g00.a.d.h("foreground service: %s", serviceClassName)
    }
}
