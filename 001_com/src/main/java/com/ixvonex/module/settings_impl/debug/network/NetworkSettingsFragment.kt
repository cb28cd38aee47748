/*
 * Shows the network debug settings page and turns the events its view model posts into dialogs.
 * The view model comes from obtainViewModel. In onViewCreated the fragment observes events with
 * viewLifecycleOwner, so the observer goes away with the view. An OpenDebugMode event asks for
 * confirmation before it sets DebugConfig.enableDebugMode. An InputRequest event shows a text
 * field filled with the default value and hands the user's choice to the request's callback.
 */
package com.ixvonex.module.settings_impl.debug.network

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import debugconfig.DebugConfig
import event.EventObserver as LiveEventObserver
import wv.ViewModel as PageViewModel
import settingsbase.BaseSettingsFragment
import ui.UiUtils

class NetworkSettingsFragment : BaseSettingsFragment<NetworkSettingsViewModel>() {

    override fun createViewModel(): PageViewModel {
        return obtainViewModel(NetworkSettingsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.events.observe(viewLifecycleOwner, LiveEventObserver {
            when (it) {
                is NetworkSettingsViewModel.Event.OpenDebugMode -> {
                    // Only OK writes the flag. Cancel closes the dialog and changes nothing.
                    AlertDialog.Builder(requireContext()).setTitle("Open Debug Mode ?")
                        .setNegativeButton("Cancel", null)
                        .setPositiveButton("OK") { _, _ -> DebugConfig.enableDebugMode.set(true) }
                        .show()
                }
                is NetworkSettingsViewModel.Event.InputRequest -> {
                    val inputView: EditText = EditText(requireContext())
                    // The width fills the dialog, and the height is a fixed 40 dp turned into
                    // pixels by UiUtils.dp2px.
                    inputView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        UiUtils.dp2px(40f)
                    )
                    inputView.setText(it.defValue)
                    // Both buttons call onOk. Call always passes "". Change passes the edited
                    // text, with null turned into "", so an emptied field also reaches the
                    // callback as "".
                    AlertDialog.Builder(requireContext()).setTitle(it.title).setView(inputView)
                        .setNegativeButton("Cancel", null)
                        .setNeutralButton("Call") { _, _ -> it.onOk.invoke("") }
                        .setPositiveButton("Change") { _, _ ->
                            it.onOk.invoke(inputView.text?.toString().orEmpty())
                        }
                        .show()
                }
            }
        })
    }

}
