/*
 * Checks the general settings page through the shared host. Switch rows show their saved value,
 * save each tap and report it. Choice rows open an options list that marks the current pick and
 * saves the one tapped, and some rows start outside activities. Premium status is a shared flag
 * that changes which player engines are offered, so it is reset after each test.
 */
package com.ixvonex.module.settings_impl

import analytics.Analytics
import android.content.ActivityNotFoundException
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import com.ixvonex.module.settings_impl.general.GeneralSettingsFragment
import com.ixvonex.module.settings_impl.options.OptionsListFragment
import membership.PremiumHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import settingsdata.SettingsKeys

@RunWith(RobolectricTestRunner::class)
class GeneralSettingsTest {
    private val host = SettingsHost()

    @After
    fun unpaid() {
        PremiumHelper.premium = false
    }

    @Test
    fun switchShowsItsSavedStateAndIsSavedAndReported() {
        // The value is saved before the page opens, so the row must read it when it is created.
        SettingsKeys.resumePlaying.set(false)
        host.open(R.string.settings_general_title)
        assertEquals("General", host.page.requireView().findViewById<TextView>(R.id.page_title).text.toString())
        assertFalse(host.row("Resume playing").isOn())

        host.tap("Resume playing")
        assertTrue(host.row("Resume playing").isOn())
        assertTrue(SettingsKeys.resumePlaying.get())
        assertEquals(mapOf("type" to "resume_playing", "value" to "open"), Analytics.reports.last())

        // Leaving and reopening the page checks that the row reads the stored value again instead
        // of keeping its old view state.
        host.back()
        host.open(R.string.settings_general_title)
        assertTrue(host.row("Resume playing").isOn())
    }

    @Test
    fun choiceRowOpensItsOptionsAndSavesThePick() {
        host.open(R.string.settings_general_title)
        assertEquals("Medium", host.row("Text size").detail())

        host.tap("Text size")
        assertTrue(host.page is OptionsListFragment)
        assertEquals(listOf("Small", "Medium", "Large"), host.rows().map { it.detail() })
        // Each option's icon is identified by the drawable it was created from, and only the
        // current value, Medium, is marked selected.
        val marks = host.rows().map { shadowOf((it.findViewById<ImageView>(R.id.icon)).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.settings_option_unselected, R.drawable.settings_option_selected, R.drawable.settings_option_unselected), marks)

        // Picking an option returns to the general page and stores the option's value, here large,
        // while the row shows its label.
        host.tap("Large")
        assertTrue(host.page is GeneralSettingsFragment)
        assertEquals("large", SettingsKeys.textSize.get())
        assertEquals("Large", host.row("Text size").detail())
    }

    @Test
    fun languageChangeRecreatesTheActivity() {
        host.open(R.string.settings_general_title)
        // A language change replaces the activity, so the host's activity reference differs
        // afterwards.
        val before = host.activity
        host.tap("Language")
        host.tap("Deutsch")
        assertNotSame(before, host.activity)
        assertEquals("de", SettingsKeys.language.get())
    }

    @Test
    fun captionsRowOpensSystemCaptioningSettingsOrSaysThereAreNone() {
        host.open(R.string.settings_general_title)
        host.tap("Captions")
        // While an activity can handle it, the captioning intent is started and the tap is
        // reported.
        assertEquals(Settings.ACTION_CAPTIONING_SETTINGS, shadowOf(host.activity).nextStartedActivity.action)
        assertEquals(mapOf("type" to "captions"), Analytics.reports.last())

        // With activity checking on and no handler registered, starting the intent fails and a
        // toast is shown instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        host.tap("Captions")
        assertEquals("This device has no captioning settings", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun playerEngineOfferedDependsOnPremiumAndFallsBackToTheSecondValue() {
        // Software decoding is saved but not offered to a non-premium user, so the row falls back
        // to the second value, hardware decoding.
        SettingsKeys.playerEngine.set("software")
        host.open(R.string.settings_general_title)
        assertEquals("Hardware decoding", host.row("Player engine").detail())

        // After the user becomes premium, the page is rebuilt and the saved software choice is
        // shown.
        PremiumHelper.premium = true
        host.back()
        host.open(R.string.settings_general_title)
        assertEquals("Software decoding", host.row("Player engine").detail())
    }
}
