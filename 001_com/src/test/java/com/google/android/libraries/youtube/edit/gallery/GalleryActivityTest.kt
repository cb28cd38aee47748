/*
 * Drives the gallery activity through Robolectric and checks how it works with the app's upload
 * controller. That controller comes from the application component and is shared by all tests
 * here. Without camera permission an explanation fragment is shown; with it, a preview fragment.
 * The tests follow one upload id from creation, through recreation and activity results, to the
 * abandon reason recorded at destroy.
 */
package com.google.android.libraries.youtube.edit.gallery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import app.BaseApp
import com.ixvonex.extractor.host.nongp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import unnamed.GalleryExtras
import unnamed.GalleryFragment
import unnamed.PreviewFragment
import unnamed.UploadAbandonReason

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {
    /**
     * As the assertions read them, flows maps an upload id to its channel id and abandoned maps an
     * upload id to its reason.
     */
    private val app = RuntimeEnvironment.getApplication() as BaseApp
    private val uploads = app.component.uploadControllerProvider.get()

    private fun open(intent: Intent = Intent(app, GalleryActivity::class.java)) =
        Robolectric.buildActivity(GalleryActivity::class.java, intent).setup()

    private fun GalleryActivity.shown() = supportFragmentManager.findFragmentById(R.id.gallery_fragment_container)

    @Test
    fun opensWithAnUploadAndExplainsTheCameraPermissionUntilGranted() {
        // The channel id extra must be stored against the new upload. Without camera permission
        // the explanation fragment shows, and its first child is the title.
        val activity = open(Intent(app, GalleryActivity::class.java).putExtra(GalleryExtras.EXTRA_CHANNEL_ID, "UC1")).get()
        val uploadId = activity.peer.uploadId
        assertEquals("UC1", uploads.flows[uploadId])
        val explanation = activity.shown() as GalleryFragment
        val title = (explanation.requireView() as ViewGroup).getChildAt(0) as TextView
        assertEquals(activity.getString(R.string.gallery_permission_title), title.text)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // An activity opened after the grant shows the preview fragment. Its upload is registered
        // with a null channel because no extra was passed.
        val granted = open().get()
        assertTrue(granted.shown() is PreviewFragment)
        assertTrue(uploads.flows.containsKey(granted.peer.uploadId) && uploads.flows[granted.peer.uploadId] == null)

        // The home item must be handled and must finish the activity.
        assertTrue(granted.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(granted.isFinishing)
    }

    @Test
    fun nightModeKeepsThePermissionTitleReadableOnTheLightTheme() {
        // Night qualifiers are applied, yet the title colour must stay the fixed dark value used
        // on the light theme.
        RuntimeEnvironment.setQualifiers("+night")
        val title = ((open().get().shown() as GalleryFragment).requireView() as ViewGroup).getChildAt(0) as TextView
        assertEquals(0xDE000000.toInt(), title.currentTextColor)
    }

    @Test
    fun recreationKeepsTheUploadAndInteraction() {
        val controller = open()
        val before = controller.get().peer
        val interaction = before.interactionLogger.saveState().getString("interaction_id")
        // Recreation builds a new peer but keeps the upload id and the saved interaction id.
        // Exactly one flow exists and nothing is abandoned, so recreation neither starts a second
        // upload nor abandons the first.
        controller.recreate()
        val after = controller.get().peer
        assertNotEquals(before, after)
        assertEquals(before.uploadId, after.uploadId)
        assertEquals(interaction, after.interactionLogger.saveState().getString("interaction_id"))
        assertEquals(1, uploads.flows.size)
        assertTrue(uploads.abandoned.isEmpty())
    }

    @Test
    fun resultsGoToThePeerAndFinishingAbandonsTheUpload() {
        val controller = open()
        val activity = controller.get()
        val uploadId = activity.peer.uploadId

        // The explanation view's second child opens settings for a result, and the test expects
        // request code 902.
        val explanation = activity.shown() as GalleryFragment
        ((explanation.requireView() as ViewGroup).getChildAt(1)).performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(902, settings.requestCode)
        // The cancelled result arrives while the activity is paused. The peer drops its fragment
        // reference then, and a new explanation fragment is shown only on resume.
        controller.pause()
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertNull(activity.peer.galleryFragment)
        controller.resume()
        assertTrue(activity.shown() is GalleryFragment)
        assertNotEquals(explanation, activity.shown())

        val done = Intent().putExtra("close_gallery_on_successful_upload", true)
        // A successful result with close_gallery_on_successful_upload set makes the activity
        // return RESULT_OK and finish. Abandonment is still not recorded until destroy, which then
        // uses the cancelled-creation reason.
        activity.onActivityResult(1, Activity.RESULT_OK, done)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        assertFalse(uploads.abandoned.containsKey(uploadId))
        controller.destroy()
        assertEquals(UploadAbandonReason.UPLOAD_PROCESSOR_ABANDONMENT_REASON_CANCELLED_CREATION, uploads.abandoned[uploadId])
    }
}
