/*
 * Checks how a lifecycle observer drives a WebView. With pause-following on, it resumes the view
 * at start and pauses it at stop. With it off, it resumes at create and never pauses. On destroy
 * it detaches the view from its parent, destroys it and leaves JavaScript disabled.
 */
package com.ixvonex.module.risk_impl.browser

import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewLifecycleControllerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Attaches the controller to a fresh lifecycle and moves through the given states in order.
     * The registry sends every event in between, so STARTED then CREATED delivers create, start
     * and stop.
     */
    private fun run(followPause: Boolean, vararg states: Lifecycle.State): WebView {
        val webView = WebView(context)
        // Giving the view a parent lets the destroy test check that it was removed.
        FrameLayout(context).addView(webView)
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.addObserver(WebViewLifecycleController(webView, followPause))
        states.forEach { owner.registry.currentState = it }
        return webView
    }

    @Test
    fun followPauseResumesOnStartAndPausesOnStop() {
        // Reaching only CREATED does not resume the view while pause-following is on.
        val webView = run(true, Lifecycle.State.CREATED)
        assertFalse(shadowOf(webView).wasOnResumeCalled())
        val started = run(true, Lifecycle.State.STARTED, Lifecycle.State.CREATED)
        assertTrue(shadowOf(started).wasOnResumeCalled())
        assertTrue(shadowOf(started).wasOnPauseCalled())
    }

    @Test
    fun withoutFollowPauseResumesAtCreateAndIgnoresStop() {
        val webView = run(false, Lifecycle.State.STARTED, Lifecycle.State.CREATED)
        assertTrue(shadowOf(webView).wasOnResumeCalled())
        assertFalse(shadowOf(webView).wasOnPauseCalled())
    }

    @Test
    fun destroyRemovesAndDestroysTheView() {
        // Going from RESUMED to DESTROYED passes through pause and stop before destroy.
        val webView = run(true, Lifecycle.State.RESUMED, Lifecycle.State.DESTROYED)
        assertNull(webView.parent)
        assertTrue(shadowOf(webView).wasDestroyCalled())
        assertFalse(webView.settings.javaScriptEnabled)
    }
}
