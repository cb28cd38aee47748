/*
 * Turns the app info view model's states into dialogs: ConfirmDebug asks to open debug mode and
 * sets DebugConfig.debugMode on OK, while InputState opens a text prompt prefilled with defValue.
 * The prompt's buttons hand a string back through the state's onOk callback, so the view model
 * decides what the input means.
 */
package com.ixvonex.module.settings_impl.debug.info

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import app.BaseApp
import com.ixvonex.extractor.host.nongp.R
import debugconfig.DebugConfig
import event.EventObserver
import wv.ViewModel
import settingsbase.BaseSettingsFragment

class AppInfoSettingsFragment : BaseSettingsFragment<AppInfoSettingsViewModel>() {

    override fun createViewModel(): ViewModel {
        return obtainViewModel(AppInfoSettingsViewModel::class.java)
    }

    override fun observeData() {
        super.observeData()
        viewModel.stateData.observe(viewLifecycleOwner, EventObserver { state ->
            when (state) {
                is AppInfoSettingsViewModel.State.ConfirmDebug -> {
                    AlertDialog.Builder(requireContext())
                        .setTitle("Open Debug Mode ?")
                        .setNegativeButton("Cancel", null)
                        .setPositiveButton("OK") { _, _ -> DebugConfig.debugMode.set(true) }
                        .show()
                }
                is AppInfoSettingsViewModel.State.InputState -> {

                    // Inflated with the application context and no parent; the EditText inside it
                    // is the field that the Change button reads.
                    val contentView = View.inflate(BaseApp.app, R.layout.layout_input_view, null)

                    val inputView: EditText = contentView.findViewById(R.id.et_input_view)
                    inputView.setText(state.defValue)

                    // Cancel does nothing, Call passes an empty string to onOk, and Change passes
                    // the field's current text, or an empty string if that text is null.
                    AlertDialog.Builder(requireContext())
                        .setTitle(state.title)
                        .setView(contentView)
                        .setNegativeButton("Cancel", null)
                        .setNeutralButton("Call") { _, _ -> state.onOk("") }
                        .setPositiveButton("Change") { _, _ -> state.onOk(inputView.text?.toString().orEmpty()) }
                        .show()

                }
            }
        })
    }
}
