/*
 * Walks the debug settings pages through the shared settings host: the debug menu opens first,
 * then one of its pages, and rows are tapped by title. Many actions raise an alert dialog, so
 * press fills any input, clicks a button and idles the looper before results are read from the
 * debug config, row details, toasts and broadcasts. Guarded choices take effect only after debug
 * mode is confirmed in a dialog.
 */
package com.ixvonex.module.settings_impl

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.widget.EditText
import android.widget.TextView
import com.ixvonex.module.settings_impl.debug.network.BackgroundServices
import configupdate.ConfigUpdater
import configupdate.IConfigUpdater
import debugconfig.DebugConfig
import extensions.ACTION_APP_EVENT
import io.github.prototypez.appjoint.AppJoint
import memory.MemoryFloorManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DebugSettingsTest {
    private val host = SettingsHost()

    /**
     * Every debug page sits under the debug menu, so both levels are opened in order.
     */
    private fun openDebugPage(title: Int) {
        host.open(R.string.settings_debug_title)
        host.open(title)
    }

    private fun dialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

    private fun press(button: Int, input: String? = null) {
        // The input is either an EditText found by id inside the dialog view or the dialog view
        // itself, so the id lookup is tried first and the whole view is the fallback.
        input?.let { (shadowOf(dialog()).view.findViewById(R.id.et_input_view) ?: shadowOf(dialog()).view as EditText).setText(it) }
        dialog().getButton(button).performClick()
        host.idle()
    }

    /**
     * Reads each row's title text, in row order.
     */
    private fun titles() = host.rows().map { it.findViewById<TextView>(R.id.title).text.toString() }

    @Test
    fun debugMenuListsItsPages() {
        host.open(R.string.settings_debug_title)
        assertEquals(listOf("Config", "App info", "Network", "Other", "Push"), titles())
    }

    @Test
    fun playModeIsChosenOnlyOnceDebugModeIsOn() {
        openDebugPage(R.string.debug_config_title)
        assertEquals("NORMAL", host.row("Play mode").detail())
        // The first tap asks to enable debug mode; only after that is confirmed does the second
        // tap show the list of modes.
        host.tap("Play mode")
        press(BUTTON_POSITIVE)
        assertTrue(DebugConfig.debugMode.get())
        host.tap("Play mode")
        host.tap("POPUP")
        assertEquals("POPUP", DebugConfig.playMode.get())
        assertEquals("POPUP", host.row("Play mode").detail())
    }

    @Test
    fun cancelledConfirmationLeavesDebugModeAndTheSwitchOff() {
        openDebugPage(R.string.setting_title_network)
        host.tap("Network debug mode")
        assertEquals("Open Debug Mode ?", shadowOf(dialog()).title)
        // Cancelling leaves both the general and network debug flags off, and the switch is drawn
        // off.
        press(BUTTON_NEGATIVE)
        assertFalse(DebugConfig.enableDebugMode.get())
        assertFalse(DebugConfig.networkDebugMode.get())
        assertFalse(host.row("Network debug mode").isOn())
    }

    @Test
    fun networkSwitchAndBaseUrlAreSaved() {
        openDebugPage(R.string.setting_title_network)
        // The first tap and its confirmation enable debug mode, and the second tap turns the
        // network switch on and shows a saved toast.
        host.tap("Network debug mode")
        press(BUTTON_POSITIVE)
        host.tap("Network debug mode")
        assertTrue(DebugConfig.networkDebugMode.get())
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        host.tap("Manifest base URL")
        // The typed base URL is stored exactly as entered.
        press(BUTTON_POSITIVE, "file:///debug")
        assertEquals("file:///debug", BackgroundServices.manifestBaseUrl.get())
    }

    @Test
    fun appInfoChangesTheCountryAndAsksForTheNewConfig() {
        openDebugPage(R.string.debug_app_info_title)
        // As with play mode, the first tap is answered by the debug confirmation and the second
        // opens the input.
        host.tap("Country")
        press(BUTTON_POSITIVE)
        host.tap("Country")
        // Lowercase input is stored in upper case, one config update is requested, and an
        // app-event broadcast carries the saved event.
        press(BUTTON_POSITIVE, "de")
        assertEquals("DE", DebugConfig.country.get())
        assertEquals("DE", host.row("Country").detail())
        assertEquals(1, (AppJoint.service(IConfigUpdater::class.java) as ConfigUpdater).updates)
        assertEquals("Saved", shadowOf(host.activity.application).broadcastIntents.single { it.action == ACTION_APP_EVENT }.getStringExtra("event"))
    }

    @Test
    fun unsupportedCountryOrBucketIsRefused() {
        // Debug mode is set directly so the first tap already opens the input.
        DebugConfig.debugMode.set(true)
        openDebugPage(R.string.debug_app_info_title)
        host.tap("Country")
        // An unsupported country is refused with a toast, and the stored country stays empty.
        press(BUTTON_POSITIVE, "xx")
        assertEquals("Cou not support", ShadowToast.getTextOfLatestToast())
        assertEquals("", DebugConfig.country.get())
        host.tap("Bucket id")
        // A bucket id of 100 is refused, while 42 is accepted and shown on its row.
        press(BUTTON_POSITIVE, "100")
        assertEquals("BucketId not support ", ShadowToast.getTextOfLatestToast())
        host.tap("Bucket id")
        press(BUTTON_POSITIVE, "42")
        assertEquals(42, DebugConfig.bucketConfig.bucketId.get())
        assertEquals("42", host.row("Bucket id").detail())
    }

    @Test
    fun otherSwitchesSaveAndLowerRamTogglesTheFloor() {
        openDebugPage(R.string.setting_title_other)
        host.tap("Small site")
        assertTrue(DebugConfig.mEnableSmallSize.get())
        // Toggling lower RAM use sets the memory floor to 50 and announces it in a toast.
        host.tap("Lower RAM use")
        assertEquals(50, MemoryFloorManager.instance.getFloor())
        assertEquals("current floor is 50M", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pushRowsPostTheirNotifications() {
        openDebugPage(R.string.setting_title_push)
        listOf("Notification", "Heads-up notification", "Big picture notification", "Big text notification").forEach(host::tap)
        val manager = host.activity.getSystemService(NotificationManager::class.java)
        // The template extra holds the style's class name, and the part after the dollar sign
        // names the nested style; plain notifications carry no template and map to null.
        val posted = shadowOf(manager).allNotifications.map { it.extras.getString(Notification.EXTRA_TEMPLATE)?.substringAfter('$') }
        assertEquals(setOf(null, "BigPictureStyle", "BigTextStyle"), posted.toSet())
        // Each of the four taps posts its own notification.
        assertEquals(4, posted.size)
        // The heads-up row posts through a channel created with high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("push_heads_up").importance)
    }
}
