/*
 * Opens the system captioning settings whenever the view model raises its captions flag, then
 * lowers the flag. On each resume it recreates the activity if the stored language now differs
 * from the value read at creation.
 */
package com.ixvonex.module.settings_impl.general

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.Observer
import settingsbase.BaseSettingsFragment
import settingsdata.SettingsKeys
import wv.ViewModel as IViewModel

internal class GeneralSettingsFragment : BaseSettingsFragment<GeneralSettingsViewModel>() {

    /**
     * Read once when this fragment instance is built, so onResume compares the current language
     * against that earlier value.
     */
    private val savedLanguage = SettingsKeys.language.getString()

    override fun observeData() {
        super.observeData()
        viewModel.captionsRequest.observe(this, Observer {
            if (it){
                try {
                    startActivity(Intent(Settings.ACTION_CAPTIONING_SETTINGS))
                }catch (e: ActivityNotFoundException){
                    showToast(2131952158)
                }
                // Lowering the flag stops a later re-delivery of true from opening the screen
                // again.
                viewModel.captionsRequest.value = false
            }
        })
    }

    override fun createViewModel(): IViewModel {
        return obtainViewModel(GeneralSettingsViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        if(savedLanguage != SettingsKeys.language.getString() && context != null) {
            // recreate the activity only when the language selection changed
            requireActivity().recreate()
        }
    }
}
