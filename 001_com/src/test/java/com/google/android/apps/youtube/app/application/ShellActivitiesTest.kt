/*
 * Runs the shell trampolines under Robolectric and checks what they leave behind: the link,
 * referrer and sync time held on the app component, the intent they start, and that they finish.
 * Each test sets the component's state before the activity is built, since a trampoline does all
 * its work in onCreate, and nextStartedActivity then yields the intent it forwarded.
 */
package com.google.android.apps.youtube.app.application

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import app.BaseApp
import com.google.android.apps.youtube.app.extensions.creationmodes.main.CreationModesActivity
import com.google.android.apps.youtube.app.extensions.upload.UploadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShellActivitiesTest {
    private val app = RuntimeEnvironment.getApplication() as BaseApp
    /**
     * Activity.getReferrer reads this URI from EXTRA_REFERRER, so ReferringAppHelper yields the
     * whole string, the scheme android-app and the host com.example.caller.
     */
    private val caller = Uri.parse("android-app://com.example.caller")
    private val home = ComponentName(app.packageName, "com.example.Home")

    /** The app's main screen, which is not in this version: a launcher entry stands in for it. */
    private fun addHomeScreen() {
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(home)
            // getLaunchIntentForPackage resolves the package's ACTION_MAIN, CATEGORY_LAUNCHER
            // activity, so this filter makes ShellNavigation return home; without it the component
            // is null.
            addIntentFilterForActivity(home, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    private fun startUrl(data: Uri?): Shell_UrlActivity {
        val intent = Intent(Intent.ACTION_VIEW, data, app, Shell_UrlActivity::class.java).putExtra(Intent.EXTRA_REFERRER, caller)
        // setup drives the activity from create to resume, but the trampoline has already called
        // finish in onCreate, so the returned activity is finishing.
        return Robolectric.buildActivity(Shell_UrlActivity::class.java, intent).setup().get()
    }

    @Test
    fun urlActivityRoutesItsDataAndStartsTheMainScreen() {
        addHomeScreen()
        // Set before the activity is built, because the trampoline reads the component's state
        // only in onCreate.
        app.component.uploadSessions.get().flags.add(268508093)
        val link = Uri.parse("https://example.com/watch?v=1")
        val activity = startUrl(link)

        val router = app.component.urlRouter.get()
        assertEquals(link, router.pendingUri)
        assertEquals(caller.toString(), router.referrer)
        assertEquals("android-app", router.referrerSource)
        // A scheduled sync sets syncAt to elapsed realtime plus a delay, so it is at least zero;
        // -1 means none was scheduled.
        assertTrue(app.component.settings.get().syncAt >= 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(home, started.component)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags)
        // The forwarded intent is a copy of the incoming one, so its data is still the link.
        assertEquals(link, started.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun urlActivityWithoutDataRoutesNothing() {
        addHomeScreen()
        val activity = startUrl(null)

        assertNull(app.component.urlRouter.get().pendingUri)
        // With no data nothing is routed and syncAt keeps its initial -1.
        assertEquals(-1L, app.component.settings.get().syncAt)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shadowOf(activity).nextStartedActivity.flags)
    }

    private fun startUploads(creationModes: Boolean): Intent {
        app.component.uploadSessions.get().creationModesEnabled = creationModes
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setClass(app, Shell_MultipleUploadsActivity::class.java)
            .putExtra(Intent.EXTRA_REFERRER, caller)
        val activity = Robolectric.buildActivity(Shell_MultipleUploadsActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun multipleUploadsStartsCreationModesOrUpload() {
        val extra = "com.google.android.libraries.youtube.upload.referring_app"
        val creation = startUploads(true)
        assertEquals(CreationModesActivity::class.java.name, creation.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or
            Intent.FLAG_GRANT_READ_URI_PERMISSION, creation.flags)
        // The referring_app extra holds the referrer's host, taken from the EXTRA_REFERRER URI set
        // in startUploads.
        assertEquals("com.example.caller", creation.getStringExtra(extra))
        assertEquals(Intent.ACTION_SEND_MULTIPLE, creation.action)

        val upload = startUploads(false)
        assertEquals(UploadActivity::class.java.name, upload.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION, upload.flags)
        assertFalse(upload.hasExtra(extra))
    }

    @Test
    fun sharedVideosResolveToMultipleUploads() {
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setType("video/*")
        // Resolution goes through the manifest's intent filters, so this checks that a share of
        // several videos reaches the trampoline.
        assertEquals(Shell_MultipleUploadsActivity::class.java.name, app.packageManager.resolveActivity(share, 0)!!.activityInfo.name)
    }

    @Test
    fun peerIsGuardedBeforeCreateAndAfterDestroy() {
        val controller = Robolectric.buildActivity(Shell_MultipleUploadsActivity::class.java)
        val activity = controller.get()
        // peerObject is getPeerObject; an activity that is built but not yet created has no peer.
        assertEquals("peer() called before initialized.",
            assertThrows(IllegalStateException::class.java) { activity.peerObject }.message)
        // setup runs onCreate, which builds the peer, and destroy then drops it, so the same call
        // throws again with another message.
        controller.setup().destroy()
        assertEquals("peer() called after destroyed.",
            assertThrows(IllegalStateException::class.java) { activity.peerObject }.message)
    }
}
