package analytics

import android.util.Log

/** Reports the changes made on the settings pages: each report, its parameters in order, is logged and kept. */
object Analytics {
    val reports = mutableListOf<Map<String, String>>()

    @JvmStatic
    fun log(vararg pairs: Pair<String, String>) {
        val params = pairs.toMap()
        synchronized(reports) { reports.add(params) }
        Log.i("Settings", params.toString())
    }

    @JvmStatic
    fun report(vararg pairs: Pair<String, String>) = log(*pairs)
}
