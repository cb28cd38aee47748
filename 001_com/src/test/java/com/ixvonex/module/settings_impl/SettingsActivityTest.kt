/*
 * Robolectric tests of the settings activity's main list. Each test gets a resumed activity and
 * looks up its nav host, the main fragment shown in it and that fragment's FlexboxLayout. The rows
 * are bound from the view model's items LiveData, so setting items redraws the list, and clicking
 * a row navigates to the entry's destination.
 */
package com.ixvonex.module.settings_impl

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.module.settings_impl.main.MainSettingsFragment
import com.ixvonex.module.settings_impl.main.MainSettingsViewModel.SettingsPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * JUnit makes a new instance per test, so each test starts with its own activity at the main
     * destination.
     */
    private val activity = Robolectric.buildActivity(SettingsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java)).setup().get()
    private val navHost = activity.supportFragmentManager.findFragmentById(R.id.settings_nav_host) as NavHostFragment
    private val main = navHost.childFragmentManager.primaryNavigationFragment as MainSettingsFragment
    private val list = main.requireView().findViewById<FlexboxLayout>(R.id.flex_list)

    @Test
    fun mainListShowsOneRowPerEntry() {
        assertEquals(R.id.settingsMainFragment, navHost.navController.currentDestination!!.id)
        assertEquals(main.vm.items.value!!.size, list.childCount)
        // Entries are the built pages; one is put in so the row binding is seen at work.
        main.vm.items.value = listOf(SettingsPage(R.string.app_name, R.id.settingsMainFragment))
        assertEquals(1, list.childCount)
        // The one row is a TextView with the entry's title, and app_name reads Settings here.
        assertEquals("Settings", (list.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun clickOnEntryOpensItsPageOnce() {
        main.vm.items.value = listOf(SettingsPage(R.string.app_name, R.id.settingsMainFragment))
        val depth = navHost.navController.backStack.size
        list.getChildAt(0).performClick()
        // The click's navigation runs on the main looper. The entry points at the main destination
        // itself, so the back stack grows by one while the current destination stays the same.
        // Afterwards fragmentNavigationId is back at 0.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(depth + 1, navHost.navController.backStack.size)
        assertEquals(R.id.settingsMainFragment, navHost.navController.currentDestination!!.id)
        assertEquals(0, main.vm.fragmentNavigationId.value)
    }
}
