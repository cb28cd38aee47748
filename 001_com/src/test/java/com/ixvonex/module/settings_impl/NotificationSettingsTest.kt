/*
 * Robolectric tests that work the notification settings page through SettingsHost. The page is
 * opened from the main list by its title, and its switch rows are tapped by their texts. The
 * results are then read back from PushSettings, Analytics, QuickSearchNotification and the
 * services the application started or stopped. SignIn.accounts is a static list shared by every
 * test, so it is cleared after each one.
 */
package com.ixvonex.module.settings_impl

import analytics.Analytics
import android.content.Intent
import android.widget.TextView
import com.ixvonex.module.search_impl.search_bar.SearchBarService
import com.ixvonex.module.settings_impl.main.MainSettingsFragment
import com.ixvonex.module.settings_impl.notification.NotificationSettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signin.SignIn
import ur.QuickSearchNotification
import yr.PushSettings

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // Without this, the account added by the message test would stay, and the first test's
        // exact two-title list would no longer match.
        SignIn.accounts.clear()
    }

    private fun SettingsHost.titles() = rows().map { it.findViewById<TextView>(R.id.title).text.toString() }

    @Test
    fun pushSwitchIsSavedAndQuickSearchSwitchStartsAndStopsTheSearchBar() {
        val host = SettingsHost()
        host.open(R.string.settings_notification_title)
        assertEquals(listOf("Push notifications", "Quick search in the notification bar"), host.titles())
        assertTrue(host.row("Push notifications").isOn())

        // Push starts on, so one tap turns it off.
        host.tap("Push notifications")
        assertFalse(PushSettings.push.get())
        assertEquals(mapOf("type" to "push_setting", "value" to "close"), Analytics.reports.last())

        // The first tap turns the quick search bar on and starts SearchBarService, and the second
        // turns it off and stops it. Each is read from Robolectric's record of service intents.
        host.tap("Quick search in the notification bar")
        assertTrue(QuickSearchNotification.getInstance().isOpen())
        assertEquals(SearchBarService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        host.tap("Quick search in the notification bar")
        assertEquals(SearchBarService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

        // Going back and reopening builds the page again, so both switches reading off shows the
        // state was stored, not only shown.
        host.back()
        host.open(R.string.settings_notification_title)
        assertFalse(host.row("Push notifications").isOn())
        assertFalse(host.row("Quick search in the notification bar").isOn())
    }

    @Test
    fun messageSwitchIsOfferedToSignedInAccounts() {
        SignIn.accounts.add("ann@example.com")
        val host = SettingsHost()
        host.open(R.string.settings_notification_title)
        assertEquals("Message notifications", host.titles().first())
    }

    @Test
    fun searchBarDeepLinkOpensThePageOnce() {
        val intent = Intent(app, SettingsActivity::class.java).putExtra("key_open_search_bar_setting", true)
        val host = SettingsHost(intent)
        host.idle()
        assertTrue(host.page is NotificationSettingsFragment)
        // The extra is taken off the activity's intent once the page has opened.
        assertFalse(host.activity.intent.hasExtra("key_open_search_bar_setting"))

        // Back lands on the main list, so the page was pushed on top of it.
        host.back()
        assertTrue(host.page is MainSettingsFragment)
    }
}
