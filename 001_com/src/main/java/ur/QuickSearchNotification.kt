package ur

import android.content.Intent
import androidx.core.content.ContextCompat
import app.BaseApp
import com.ixvonex.module.search_impl.search_bar.SearchBarService
import store.SettingsEntry

/**
 * The quick-search switch: turning it on starts [SearchBarService] (the search-bar notification),
 * turning it off stops it. The state is kept with the settings, so it outlives a restart.
 */
class QuickSearchNotification private constructor() {
    private val open = SettingsEntry("quick_search_open", false)

    fun isSupported(): Boolean = true

    fun isOpen(): Boolean = open.get()

    fun setOpen(open: Boolean) {
        this.open.set(open)
        val intent = Intent(BaseApp.app, SearchBarService::class.java)
        if (open) ContextCompat.startForegroundService(BaseApp.app, intent) else BaseApp.app.stopService(intent)
    }

    companion object {
        private val instance = QuickSearchNotification()

        @JvmStatic
        fun getInstance(): QuickSearchNotification = instance
    }
}
