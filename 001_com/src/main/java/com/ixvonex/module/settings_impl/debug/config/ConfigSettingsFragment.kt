/*
 * Hosts the config settings view model and listens to its state stream; when the view model posts
 * ConfirmDebug, it asks the user to open debug mode and sets DebugConfig.debugMode to true only if
 * OK is pressed.
 */
package com.ixvonex.module.settings_impl.debug.config

import android.app.AlertDialog
import debugconfig.DebugConfig
import event.EventObserver
import wv.ViewModel
import settingsbase.BaseSettingsFragment

class ConfigSettingsFragment : BaseSettingsFragment<ConfigSettingsViewModel>() {


    override fun createViewModel(): ViewModel {
        return obtainViewModel(ConfigSettingsViewModel::class.java)
    }

    override fun observeData() {
        super.observeData()
        // Observed with viewLifecycleOwner, so states arrive only while the fragment's view is
        // active; Cancel leaves the debug flag unchanged.
        viewModel.stateData.observe(viewLifecycleOwner, EventObserver { state ->
            when (state) {
                is ConfigSettingsViewModel.State.ConfirmDebug -> {
                    AlertDialog.Builder(requireContext())
                        .setTitle("Open Debug Mode ?")
                        .setNegativeButton("Cancel", null)
                        .setPositiveButton("OK") { _, _ -> DebugConfig.debugMode.set(true) }
                        .show()
                }
            }
        })
    }
}
