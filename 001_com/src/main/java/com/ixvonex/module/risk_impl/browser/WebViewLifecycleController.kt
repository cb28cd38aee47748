/*
 * Ties a WebView's pause, resume and teardown to the Lifecycle it observes, and holds the view
 * only weakly so the observer does not keep it alive. With followPause the view resumes on
 * ON_START and pauses on ON_STOP. Without it the view resumes once at ON_CREATE and pauses only
 * during ON_DESTROY.
 */
package com.ixvonex.module.risk_impl.browser

import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * @param followPause 是否跟随页面pause与resume
 */
class WebViewLifecycleController(webView: WebView, private val followPause: Boolean) :
    LifecycleEventObserver {

    private val viewRef = WeakReference(webView)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val view = viewRef.get() ?: return
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                if (!followPause) {
                    view.onResume()
                }
            }
            Lifecycle.Event.ON_START -> {
                if (followPause) {
                    view.onResume()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                if (followPause) {
                    view.onPause()
                }
            }
            // The view is taken out of its parent before it is torn down. Clearing the reference
            // afterwards makes any later event return early at the null check.
            Lifecycle.Event.ON_DESTROY -> {
                (view.parent as? ViewGroup)?.run {
                    removeView(view)
                }
                view.stopLoading()
                view.settings.javaScriptEnabled = false
                view.clearHistory()
                view.clearView()
                view.removeAllViews()
                if (!followPause) {
                    view.onPause()
                }
                view.destroy()
                viewRef.clear()
            }
            else -> {}
        }
    }

}
