package historyactions

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.ixvonex.module.settings_impl.bean.IItemBean
import com.ixvonex.module.settings_impl.history.HistorySettingsFragment
import com.ixvonex.module.settings_impl.history.HistorySettingsViewModel
import settingsdata.HistoryKeys

/** The watch-history setting of a signed-in account (kept with the other history settings). */
internal class HistoryHelper {

    /** Shows the account's watch-history setting on the page of [vm]. */
    suspend fun syncWatchHistory(vm: HistorySettingsViewModel) = vm.reload()

    /** Sets the account's watch history on or off as the switch of [item] is, then runs [onDone]. */
    suspend fun setWatchHistory(item: IItemBean, onDone: () -> Unit) {
        HistoryKeys.watchHistory.setBoolean(item.switch == true)
        onDone()
    }
}

/** Closes a clear-history dialog without clearing. */
object CancelWatchListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

val CancelSearchListener = CancelWatchListener

/** Clears the history kept in the SharedPreferences file [name] when its dialog is confirmed. */
internal open class ClearHistoryListener(private val fragment: Fragment, private val name: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) =
        fragment.requireContext().getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply()
}

internal class ClearWatchListener(fragment: HistorySettingsFragment) : ClearHistoryListener(fragment, "watch_history")

internal class ClearSearchListener(fragment: HistorySettingsFragment) : ClearHistoryListener(fragment, "search_history")
