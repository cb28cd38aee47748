package ur

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.BaseApp
import com.ixvonex.module.search_impl.search_bar.SearchBarService

/**
 * The quick-search switch: turning it on starts [SearchBarService] (the search-bar notification),
 * turning it off stops it. The state is kept in shared preferences, so it outlives a restart.
 */
class QuickSearchNotification private constructor() {
    private fun prefs() = BaseApp.app.getSharedPreferences("quick_search", Context.MODE_PRIVATE)

    fun isSupported(): Boolean = true

    fun isOpen(): Boolean = prefs().getBoolean("open", false)

    fun setOpen(open: Boolean) {
        prefs().edit().putBoolean("open", open).apply()
        val intent = Intent(BaseApp.app, SearchBarService::class.java)
        if (open) ContextCompat.startForegroundService(BaseApp.app, intent) else BaseApp.app.stopService(intent)
    }

    companion object {
        private val instance = QuickSearchNotification()

        @JvmStatic
        fun getInstance(): QuickSearchNotification = instance
    }
}
