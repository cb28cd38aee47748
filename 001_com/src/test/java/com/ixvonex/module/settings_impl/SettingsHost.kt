/*
 * A test driver around SettingsActivity. It builds and resumes the activity, reads the current
 * page from the nav host on each call, and finds rows by the texts in their title or detail views.
 * Each action idles the main looper, so navigation and bindings posted by a click are done before
 * the next check.
 */
package com.ixvonex.module.settings_impl

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings host as a person uses it: pages opened from the main list, rows tapped by their texts. */
class SettingsHost(intent: Intent = Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java)) {
    val controller = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
    val activity: SettingsActivity get() = controller.get()
    val page: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.settings_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun text(id: Int) = activity.getText(id).toString()

    fun rows(): List<View> {
        val view = page.requireView()
        val list: ViewGroup = view.findViewById<FlexboxLayout>(R.id.flex_list)
            ?: view.findViewById<RecyclerView>(R.id.recycler_list).apply {
                // A RecyclerView adds its children only when laid out, so it is measured and laid
                // out at 1080 by 1920 pixels first. Only rows that fit that height are returned.
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
        return (0 until list.childCount).map(list::getChildAt)
    }

    /** The row that shows [text] (as its title or its second line). */
    fun row(text: String) = rows().first { row -> listOf(R.id.title, R.id.detail).any { row.findViewById<TextView>(it)?.text?.toString() == text } }

    fun tap(text: String) {
        row(text).performClick()
        idle()
    }

    fun open(title: Int): Fragment {
        // Taps the main-list row showing the title resource, then returns the page that tap
        // opened.
        tap(text(title))
        return page
    }

    fun back() {
        activity.onBackPressed()
        idle()
    }
}

fun View.detail() = findViewById<TextView>(R.id.detail).text.toString()

fun View.isOn() = findViewById<CompoundButton>(R.id.switch_view).isChecked
