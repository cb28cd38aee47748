package buriedpoint

import android.util.Log

/** Sends analytics events: each event, its action name with its parameters in order, is logged and kept in [events]. */
object BuriedPointSender {
    val events = mutableListOf<Pair<String, Map<String, String>>>()

    @JvmStatic
    fun sendAction(action: String, vararg pairs: Pair<String, String>) {
        val params = pairs.toMap()
        synchronized(events) { events.add(action to params) }
        Log.i("BuriedPoint", "$action $params")
    }
}
