package com.ixvonex.module.settings_impl.debug.config

import android.app.AlertDialog
import debugconfig.DebugConfig
import event.EventObserver
import mvvm.ViewModel
import settingsbase.BaseSettingsFragment

/**
 * Item clicks arrive here as confirm-debug states while debug mode is off.
 */
class ConfigSettingsFragment : BaseSettingsFragment<ConfigSettingsViewModel>() {


    override fun createViewModel(): ViewModel {
        return vmOf(ConfigSettingsViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.stateData.observe(viewLifecycleOwner, EventObserver { state ->
            when (state) {
                is ConfigSettingsViewModel.State.ConfirmDebug -> {
                    AlertDialog.Builder(K1())
                        .setTitle("Open Debug Mode ?")
                        .setNegativeButton("Cancel", null)
                        .setPositiveButton("OK") { _, _ -> DebugConfig.debugMode.set(true) }
                        .show()
                }
            }
        })
    }
}
