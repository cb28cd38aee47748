/*
 * Hosts a player view with a tap-toggled overlay on top, and acts as their LifecycleOwner. Its own
 * lifecycle sits at CREATED, reaches STARTED only while attached to a window with a true latest
 * player event, and goes DESTROYED with the parent. setLifecycleOwner starts this: it subscribes
 * to the parent, then gives the player and overlay this container as owner. Single taps show the
 * overlay for three seconds or hide it, and double taps go to the overlay.
 */
package com.ixvonex.module.risk_impl.ytplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import player.ShowOverlayAction
import player.YTPlayerOverlayView
import player.YTPlayerView
import player.playerEventsBlock
import floatmode.FloatModeHelper
import floatmode.FloatTouchListener

class YTPlayerContainerView(context: Context) : FrameLayout(context), LifecycleOwner,
    GestureDetector.OnDoubleTapListener, YTPlayerOverlayView.Listener {

    /**
     * Set to CREATED in init; after that, only setupLifecycle changes it.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    private val handler = Handler(Looper.getMainLooper())

    val ytPlayer = YTPlayerView(context).apply {
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private val overlay = YTPlayerOverlayView(context).apply {
        setYtPlayer(ytPlayer)
        visibility = GONE
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private val attachedState = MutableStateFlow(false)

    val floatModeHelper = FloatModeHelper(this, this).apply {
        this@YTPlayerContainerView.setOnTouchListener(FloatTouchListener(this))
    }

    init {
        // Added in this order, so the overlay draws above the player.
        addView(ytPlayer)
        addView(overlay)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    private fun setupLifecycle(parentLifecycleOwner: LifecycleOwner) {
        parentLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
                }
            }
        })
        parentLifecycleOwner.lifecycleScope.launch {
            // Conflated, so a slow collector sees only the latest player
            // event. combine emits once both sources have a value.
            callbackFlow(playerEventsBlock(context))
                .buffer(Channel.CONFLATED)
                .combine(attachedState) { event, attached ->
                    if (attached && event) {
                        // Example: attached true and event true gives STARTED; a detach then flips
                        // it to CREATED, and distinctUntilChanged drops repeated states.
                        Lifecycle.State.STARTED
                    } else {
                        Lifecycle.State.CREATED
                    }
                }
                .distinctUntilChanged()
                .onEach {
                    // Once the parent has set DESTROYED, which ranks below INITIALIZED, this check
                    // fails, so later player events cannot revive the registry.
                    if (lifecycleRegistry.currentState >= Lifecycle.State.INITIALIZED) {
                        lifecycleRegistry.currentState = it
                    }
                }.launchIn(this)
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedState.value = true
    }

    override fun onDetachedFromWindow() {
        attachedState.value = false
        super.onDetachedFromWindow()
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        overlay.handleDoubleTap()
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }


    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Drops any pending auto-hide, so each tap restarts the three-second timer.
        handler.removeCallbacksAndMessages(null)
        if (overlay.visibility == View.VISIBLE) {
            hideOverlay()
        }else {
             overlay.animate().alpha(1.0f).withStartAction(ShowOverlayAction(this)).start()
            // 3秒后hide
            handler.postDelayed({
                hideOverlay()
            }, 3000)
        }
        return false
    }

    private fun hideOverlay() {
        // Returns early when the overlay is already hidden, so the delayed call does nothing in
        // that case.
        if (overlay.visibility != View.VISIBLE) return
        overlay.animate().alpha(0.0f).withStartAction {
            overlay.visibility = View.VISIBLE
        }.withEndAction {
            // Alpha goes back to 1 while the overlay is GONE, so the next show starts from full
            // opacity.
            overlay.alpha = 1.0f
            overlay.visibility = View.GONE
        }.start()
    }

    /**
     * Until this is called, the container stays CREATED and player events are never collected.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        setupLifecycle(lifecycleOwner)
        ytPlayer.setLifecycleOwner(this)
        overlay.setLifecycleOwner(this)
    }
}
