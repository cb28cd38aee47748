/*
 * Shows a toast with the given text and duration in one call.
 */
package toast

import android.content.Context
import android.widget.Toast

/** Shows short messages. */
object ToastUtils {
    @JvmStatic
    fun show(message: CharSequence, duration: Int, context: Context) = Toast.makeText(context, message, duration).show()
}
