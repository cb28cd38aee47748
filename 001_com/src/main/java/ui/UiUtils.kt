package ui

import app.BaseApp

object UiUtils {
    /** [dp] in pixels of this screen. */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * BaseApp.app.resources.displayMetrics.density + 0.5f).toInt()
}
