package logging

import android.util.Log

/** The app's logger: [tag] gives a logger that formats each message with String.format and writes it to android.util.Log. */
object Logger {
    @JvmStatic
    fun tag(tag: String) = Tagged(tag)

    class Tagged(private val tag: String) {
        fun log(format: String, vararg args: Any?) {
            Log.d(tag, format.format(*args))
        }

        fun error(t: Throwable, format: String, vararg args: Any?) {
            Log.e(tag, format.format(*args), t)
        }
    }
}
