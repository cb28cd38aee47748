/*
 * Connects the history settings screen to its view model. If the account component reports a
 * logged-in user, it starts a watch history sync in the view model's scope. It turns each clear
 * request flag into a confirmation dialog with a cancel listener object and a clear listener built
 * with this fragment. The flag is lowered right after showing, so each request shows the dialog
 * once.
 */
package com.ixvonex.module.settings_impl.history

import account.IAccountComponent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import historyactions.CancelSearchListener
import historyactions.CancelWatchListener
import historyactions.ClearSearchListener
import historyactions.ClearWatchListener
import io.github.prototypez.appjoint.AppJoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settingsbase.BaseSettingsFragment
import wv.ViewModel as IViewModel

internal class HistorySettingsFragment : BaseSettingsFragment<HistorySettingsViewModel>() {

    companion object {
        const val requestCode = 0
    }

    override fun observeData() {
        super.observeData()
        with(viewModel) {
            if (AppJoint.service(IAccountComponent::class.java).isLoggedIn()) {
                // Runs on the main dispatcher in viewModelScope, so the sync is cancelled when the
                // view model is cleared, not when the fragment's view goes away. It starts again
                // on each observeData call while logged in.
                viewModelScope.launch(Dispatchers.Main) {
                    // Update watch history items
                    helper.syncWatchHistory(this@with)
                }
            }
            clearWatchHistoryRequest.observe(this@HistorySettingsFragment, Observer {
                if (it) {
                    AlertDialog.Builder(requireContext())
                            .setMessage(2131951922)
                            .setNegativeButton(2131951774, CancelWatchListener)
                            .setPositiveButton(2131951912, ClearWatchListener(this@HistorySettingsFragment))
                            .create()
                            .show()
                    viewModel.clearWatchHistoryRequest.value = false
                }
            })
            clearSearchHistoryRequest.observe(this@HistorySettingsFragment, Observer {
                if (it) {
                    AlertDialog.Builder(requireContext())
                            .setMessage(2131951924)
                            .setNegativeButton(2131951774, CancelSearchListener)
                            .setPositiveButton(2131951912, ClearSearchListener(this@HistorySettingsFragment))
                            .create()
                            .show()
                    viewModel.clearSearchHistoryRequest.value = false
                }
            })
        }
    }

    override fun createViewModel(): IViewModel {
        return obtainViewModel(HistorySettingsViewModel::class.java)
    }
}
