/*
 * Checks the content settings page. Tapping restricted mode saves the value, reports it to
 * analytics and, once the looper idles, posts it on the event bus. Choosing a region saves its
 * code, updates the row detail and shows a tip toast only after the choice is made.
 */
package com.ixvonex.module.settings_impl

import analytics.Analytics
import contentsettings.ContentSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ContentSettingsTest {
    private val host = SettingsHost()

    @Test
    fun restrictedModeSwitchIsSavedReportedAndAnnounced() {
        host.open(R.string.set_content)
        // The content page holds exactly three rows.
        assertEquals(3, host.rows().size)
        host.tap("Restricted mode")
        assertTrue(ContentSettings.youTubeRestrictedModeSetting.get())
        assertEquals(mapOf("type" to "ytb_restricted_mode", "value" to "open"), Analytics.reports.last())
        // The bus value appears only after queued main-thread work has run.
        host.idle()
        assertEquals(true, ContentSettings.youTubeRestrictedModeEventBus.value)
    }

    @Test
    fun regionChoiceIsSavedAndItsTipShownOnReturn() {
        host.open(R.string.set_content)
        host.tap("Region")
        // No tip is shown while the region list is open.
        assertNull(ShadowToast.getTextOfLatestToast())
        host.tap("Germany")
        assertEquals("DE", ContentSettings.region.get())
        assertEquals("Germany", host.row("Region").detail())
        assertEquals("New content follows your region and language", ShadowToast.getTextOfLatestToast())
    }
}
