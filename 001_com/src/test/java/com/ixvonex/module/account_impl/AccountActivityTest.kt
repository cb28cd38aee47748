/*
 * Drives the account screen through its navigation host. The activity is built once per test, the
 * current page is the host's primary navigation fragment, and rows are read from the page's flex
 * list. Tests add sign-ins to a shared account list, click rows or press back, then idle the main
 * looper so navigation finishes before the page, the login status and the last reported event are
 * checked. The account list is cleared after each test so no state carries over.
 */
package com.ixvonex.module.account_impl

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import buriedpoint.BuriedPointSender
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.module.account_impl.page.account_manager.AccountManagerFragment
import com.ixvonex.module.account_impl.page.login.LoginFragment
import com.ixvonex.module.account_impl.page.login.LoginMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.SignIn
import status.LoginStatus

@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {

    /**
     * Lazy, so accounts added at the start of a test are already in place when the activity and
     * its first page are built.
     */
    private val navHost by lazy {
        Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentById(R.id.account_nav_host) as NavHostFragment
    }

    private fun page(): Fragment = navHost.childFragmentManager.primaryNavigationFragment!!

    private fun rows() = page().requireView().findViewById<FlexboxLayout>(R.id.flex_list)

    /**
     * Runs every task queued on the main looper, so navigation and posted callbacks finish before
     * the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Chooses the switch-account entry, the last row of the account manager. */
    private fun openLogin(): LoginFragment {
        // The switch entry is the final child, and idling lets the move to the login page
        // complete.
        rows().getChildAt(rows().childCount - 1).performClick()
        idle()
        return page() as LoginFragment
    }

    private fun text(page: Fragment, id: Int) = page.requireView().findViewById<TextView>(id).text.toString()

    @After
    fun signOut() = SignIn.accounts.clear()

    @Test
    fun accountManagerListsSignedInAccountsThenSwitchEntry() {
        SignIn.accounts.add("ann@example.com")
        assertTrue(page() is AccountManagerFragment)
        // Signed-in accounts come first, in the order they were added, followed by the fixed
        // switch entry.
        assertEquals(listOf("ann@example.com", "Switch account"),
            (0 until rows().childCount).map { (rows().getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun switchAccountOpensLoginInSwitchMode() {
        val login = openLogin()
        assertEquals(LoginMode.SWITCH, login.loginMode)
        assertEquals("Your account", text(login, R.id.title))
        assertEquals("Switch account", text(login, R.id.login_action))
        assertEquals("switch_account", login.viewModel.loginAction.name)
    }

    @Test
    fun backFromPendingLoginReportsCancel() {
        val login = openLogin()
        // Going back while login is still pending returns to the manager, marks the status
        // cancelled and reports cancel with account_manager as the referrer.
        login.requireActivity().onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(page() is AccountManagerFragment)
        assertEquals(LoginStatus.CANCELLED, login.viewModel.loginStatusHolder.status.value)
        assertEquals("cancel" to mapOf("refer" to "account_manager"), BuriedPointSender.events.last())
    }

    @Test
    fun signedInCloseReportsLogout() {
        SignIn.accounts.add("ann@example.com")
        val login = openLogin()
        // With an account signed in, the action is tapped and the page popped, so the status stays
        // logged in and logout is reported instead of cancel.
        login.requireView().findViewById<TextView>(R.id.login_action).performClick()
        navHost.navController.popBackStack()
        idle()
        assertEquals(LoginStatus.LOGGED_IN, login.viewModel.loginStatusHolder.status.value)
        assertEquals("logout" to mapOf("refer" to "account_manager"), BuriedPointSender.events.last())
    }
}
