/*
 * Checks the history settings page. The watch history switch saves and reports its value and hides
 * the resume row while it is off, and a signed-in user's change ends in the same stored value.
 * Clearing watch history waits for a confirming dialog, and removing cached metadata sets a flag
 * and shows a toast.
 */
package com.ixvonex.module.settings_impl

import analytics.Analytics
import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import settingsdata.HistoryKeys
import signin.SignIn

@RunWith(RobolectricTestRunner::class)
class HistorySettingsTest {
    private val host = SettingsHost()

    @After
    fun signOut() {
        // Signed-in accounts are shared state, so they are cleared after each test.
        SignIn.accounts.clear()
    }

    private fun titles() = host.rows().map { it.findViewById<TextView>(R.id.title).text.toString() }

    @Test
    fun watchHistorySwitchSavesAndShowsTheResumeRowOnlyWhileOn() {
        host.open(R.string.settings_history_title)
        // With watch history on, the resume row sits directly below it.
        assertEquals(listOf("Watch history", "Resume from last position", "Search history"), titles().take(3))

        host.tap("Watch history")
        assertFalse(HistoryKeys.watchHistory.get())
        assertEquals(mapOf("type" to "watch_history", "value" to "close"), Analytics.reports.last())
        // Turning history off removes the resume row, so search history moves up to second place.
        assertEquals(listOf("Watch history", "Search history"), titles().take(2))

        host.tap("Watch history")
        // Turning history back on restores the resume row in second place, and its own switch is
        // saved independently.
        assertEquals("Resume from last position", titles()[1])
        host.tap("Resume from last position")
        assertFalse(HistoryKeys.resumeFromLastPosition.get())
        assertFalse(host.row("Resume from last position").isOn())
    }

    @Test
    fun signedInWatchHistoryChangesThroughTheAccountHelper() {
        SignIn.accounts.add("ann@example.com")
        host.open(R.string.settings_history_title)
        host.tap("Watch history")
        assertFalse(HistoryKeys.watchHistory.get())
        assertEquals(listOf("Watch history", "Search history"), titles().take(2))
    }

    @Test
    fun clearHistoryAsksFirstAndClearsOnlyWhenConfirmed() {
        // An entry is stored in the watch history preferences so that clearing can be observed.
        val watched = host.activity.getSharedPreferences("watch_history", Context.MODE_PRIVATE)
        watched.edit().putString("video", "seen").commit()
        host.open(R.string.settings_history_title)

        host.tap("Clear watch history")
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Cancelling must leave the stored entry untouched.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        host.idle()
        assertEquals("seen", watched.getString("video", null))

        host.tap("Clear watch history")
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.idle()
        // Confirming empties the whole preferences file.
        assertTrue(watched.all.isEmpty())
    }

    @Test
    fun removeCachedMetadataSetsItsFlagAndSaysSo() {
        host.open(R.string.settings_history_title)
        host.tap("Remove all cached metadata")
        assertTrue(HistoryKeys.removeAllCached.get())
        assertEquals("Cached metadata will be removed", ShadowToast.getTextOfLatestToast())
    }
}
