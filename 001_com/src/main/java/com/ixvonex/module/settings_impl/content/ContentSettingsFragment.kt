/*
 * A settings screen for content region and language that tells the user when either value has
 * changed. When the fragment is created it captures both stored values. On each resume it compares
 * them with the current ones, shows a toast if either differs, and saves the new values so each
 * change triggers the toast only once.
 */
package com.ixvonex.module.settings_impl.content

import com.ixvonex.extractor.host.nongp.R
import contentsettings.ContentSettings
import wv.ViewModel
import settingsbase.BaseSettingsFragment

class ContentSettingsFragment : BaseSettingsFragment<ContentSettingsViewModel>() {

    var savedRegion = ContentSettings.region.getString()
    var savedLanguage = ContentSettings.language.getString()

    override fun createViewModel(): ViewModel = obtainViewModel(ContentSettingsViewModel::class.java)

    override fun onResume() {
        super.onResume()
        if (savedRegion != ContentSettings.region.getString() || savedLanguage != ContentSettings.language.getString()) {
            showToast(R.string.region_content_tips)
            savedRegion = ContentSettings.region.getString()
            savedLanguage = ContentSettings.language.getString()
        }
    }
}
