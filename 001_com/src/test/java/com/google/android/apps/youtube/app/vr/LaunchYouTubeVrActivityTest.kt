/*
 * Checks that the VR launch activity shows a black, full-screen immersive view and starts a VR
 * activity only when the VR API reports itself available. Availability is a global switch that the
 * test sets and the teardown resets.
 */
package com.google.android.apps.youtube.app.vr

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.vr.ndk.base.DaydreamApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DaydreamLauncher

@RunWith(RobolectricTestRunner::class)
class LaunchYouTubeVrActivityTest {
    /**
     * Availability is process-wide state. Resetting it after each test keeps a later test from
     * starting with the API on.
     */
    @After
    fun noApi() = DaydreamApi.setAvailable(false)

    private fun open() = Robolectric.buildActivity(LaunchYouTubeVrActivity::class.java).setup().get()

    @Test
    fun showsBlackImmersiveViewAndLaunchesVrOnlyWithTheApi() {
        // This first activity is built while the API is still off, so it must start nothing.
        val activity = open()
        val view = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as FrameLayout
        assertEquals(Color.BLACK, (view.background as ColorDrawable).color)
        assertTrue(view.systemUiVisibility and View.SYSTEM_UI_FLAG_IMMERSIVE != 0)
        assertTrue(view.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)
        assertNull(shadowOf(activity).nextStartedActivity)

        DaydreamApi.setAvailable(true)
        // A fresh activity is built after the switch is turned on. The launched intent must carry
        // the launcher category and target this app's own package.
        val launched = shadowOf(open()).nextStartedActivity
        assertTrue(launched.hasCategory(DaydreamLauncher.CATEGORY_DAYDREAM))
        assertEquals(activity.packageName, launched.`package`)
    }
}
