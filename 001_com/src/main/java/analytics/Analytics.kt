package analytics

import buriedpoint.BuriedPointSender

/** Reports the changes made on the settings pages through the one analytics sender, as its [ACTION] events. */
object Analytics {
    private const val ACTION = "settings"

    /** The parameters of each report sent, in order. */
    val reports: List<Map<String, String>>
        get() = synchronized(BuriedPointSender.events) { BuriedPointSender.events.filter { it.first == ACTION }.map { it.second } }

    @JvmStatic
    fun log(vararg pairs: Pair<String, String>) = BuriedPointSender.sendAction(ACTION, *pairs)

    @JvmStatic
    fun report(vararg pairs: Pair<String, String>) = log(*pairs)
}
