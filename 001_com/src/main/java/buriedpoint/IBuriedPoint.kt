package buriedpoint

/** An analytics reporter that sends one event per [log] call. */
interface IBuriedPoint {
    fun log(actionCode: String, vararg pairs: Pair<String, String>)
}
