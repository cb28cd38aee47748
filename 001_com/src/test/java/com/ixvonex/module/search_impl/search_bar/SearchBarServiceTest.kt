/*
 * Checks the quick-search notification bar. Starting the service posts it as a foreground
 * notification with the search bar layout, and its setting button opens the settings screen with
 * the search bar flag set. The on-off switch starts or stops the service and remembers its state.
 */
package com.ixvonex.module.search_impl.search_bar

import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import com.ixvonex.extractor.host.nongp.R
import com.ixvonex.module.settings_impl.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ur.QuickSearchNotification

@RunWith(RobolectricTestRunner::class)
class SearchBarServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun postsSearchBarWhoseSettingButtonOpensQuickSearchSettings() {
        // Creating the service and sending one start command is enough for it to post its
        // notification.
        val service = Robolectric.buildService(SearchBarService::class.java).create().startCommand(0, 1).get()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification posted under id 123 must be the same one used for the foreground state.
        val notification = shadowOf(manager).getNotification(123)
        assertEquals(notification, shadowOf(service).lastForegroundNotification)
        assertEquals(R.layout.layout_search_bar, notification.contentView.layoutId)

        // The remote views are inflated into a throwaway parent so the setting button can be
        // clicked as a real view.
        notification.contentView.apply(app, FrameLayout(app)).findViewById<android.view.View>(R.id.setting).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("key_open_search_bar_setting", false))
    }

    @Test
    fun switchStartsAndStopsServiceAndKeepsState() {
        val switch = QuickSearchNotification.getInstance()
        // Turning the switch on starts the service and turning it off stops it, and isOpen
        // reflects the last call each time.
        switch.setOpen(true)
        assertEquals(SearchBarService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(switch.isOpen())
        switch.setOpen(false)
        assertEquals(SearchBarService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(switch.isOpen())
    }
}
