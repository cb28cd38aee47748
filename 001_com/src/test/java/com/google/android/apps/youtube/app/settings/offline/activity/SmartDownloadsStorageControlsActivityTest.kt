/*
 * Opens the smart-downloads storage controls screen under Robolectric and checks its title,
 * toolbar Up arrow and logged screen, that Up and Back both finish it through its peer, and that
 * the peer can be reached only between onCreate and onDestroy.
 */
package com.google.android.apps.youtube.app.settings.offline.activity

import android.widget.ImageButton
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.ixvonex.extractor.host.nongp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import unnamed.SmartDownloadsStorageControlsPeer

@RunWith(RobolectricTestRunner::class)
class SmartDownloadsStorageControlsActivityTest {
    private fun open() = Robolectric.buildActivity(SmartDownloadsStorageControlsActivity::class.java).setup().get()

    @Test
    fun showsTitledScreenWithUpArrowAndSendsUpAndBackToThePeer() {
        val activity = open()
        val title = activity.getString(R.string.smart_downloads_title)
        assertEquals(title, activity.title)
        val toolbar = activity.findViewById<Toolbar>(R.id.smart_downloads_toolbar)
        assertEquals(title, toolbar.title)
        assertNotNull(toolbar.navigationIcon)
        // DISPLAY_HOME_AS_UP is one bit of the action bar's display options, and a set bit shows
        // the Up arrow.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        // VisualElements.toString writes an element as ve followed by its id, so the message names
        // element 149969 next to SCREEN_INFO.
        assertTrue(ShadowLog.getLogsForTag("InteractionLogger")
            .any { it.msg.contains(SmartDownloadsStorageControlsPeer.SCREEN_INFO) && it.msg.contains("ve149969") })

        // The toolbar draws its navigation icon in an ImageButton child, and the first one found
        // is taken as Up.
        val upButton = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
        assertFalse(activity.isFinishing)
        upButton.performClick()
        assertTrue(activity.isFinishing)

        // A fresh activity is opened because the first is already finishing after Up.
        val other = open()
        assertTrue(other.onBackPressedDispatcher.hasEnabledCallbacks())
        other.onBackPressed()
        assertTrue(other.isFinishing)
    }

    @Test
    fun peerIsGuardedOutsideOnCreateAndAfterDestroy() {
        val controller = Robolectric.buildActivity(SmartDownloadsStorageControlsActivity::class.java)
        val activity = controller.get()
        // createPeer is only allowed while onCreate runs, so an activity that is built but not
        // created throws.
        assertEquals("createPeer() called outside of onCreate",
            assertThrows(IllegalStateException::class.java) { activity.createPeer() }.message)
        assertEquals("peer() called before initialized.",
            assertThrows(IllegalStateException::class.java) { activity.peerObject }.message)
        controller.setup().destroy()
        assertEquals("peer() called after destroyed.",
            assertThrows(IllegalStateException::class.java) { activity.peerObject }.message)
    }
}
