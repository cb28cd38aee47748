/*
 * A Robolectric test class run as a command: it launches one activity, prints its visible view
 * tree and tries to save a screenshot. The activity is the one named by the activity system
 * property, or else the package's launcher activity. Pairs from the extras property become intent
 * extras. Layout and drawing use a fixed 1080 by 1920 screen, and native graphics mode lets the
 * drawing produce real pixels.
 */
package com.ixvonex.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import java.io.File

/**
 * The start command (README): launches the launcher activity, or the one named by -Dactivity=CLASS
 * (with string extras from -Dextras=key=value,key=value), under Robolectric; prints the texts and ids of
 * the views on the screen and saves a screenshot to target/screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val named = System.getProperty("activity").orEmpty()
        val intent = if (named.isNotEmpty()) Intent().setClassName(app, named)
        else app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) {
            println("No launcher activity in this version yet.")
            return
        }
        System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
            // Pieces without = are skipped, and the split stops at the first =, so a=b=c gives key
            // a and value b=c. The values true and false become Booleans. Both branches are typed
            // Serializable, so one putExtra overload serves both.
            val (key, value) = it.split('=', limit = 2)
            intent.putExtra(key, if (value == "true" || value == "false") value.toBoolean() as java.io.Serializable else value)
        }
        val activity: Activity = Robolectric.buildActivity(
            Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        println("Screen: ${activity.javaClass.name}")
        dump(root, "  ")
        try {
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            val file = File("target/screenshot.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        } catch (e: Throwable) {
            println("No screenshot: $e")
        }
    }

    private fun dump(view: View, indent: String) {
        // Hidden and gone views are left out together with their children.
        if (view.visibility != View.VISIBLE) return
        // Ids that are not resource entries make getResourceEntryName throw, so those views print
        // without an id. A printed line reads like TextView #title "Push notifications".
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        println(indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }
}
