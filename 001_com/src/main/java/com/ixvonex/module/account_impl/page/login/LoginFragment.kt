/*
 * Sets up the login screen from its navigation arguments and reports how the screen ended. The
 * login mode taken from the arguments picks the view model's title, title resource and action.
 * `onCreate` marks the login status `PENDING`, and `onDestroy` later checks that shared status: a
 * status still pending sends "cancel", and a logged-in status sends "logout". The back-press
 * callback handles only the first press, then either closes through the view model or passes the
 * press on to the activity.
 */
package com.ixvonex.module.account_impl.page.login

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import com.ixvonex.buried_point_interface.transmit.IBuriedPointTransmit
import com.ixvonex.module.account_impl.BR
import com.ixvonex.module.account_impl.R
import action.LoginAction
import text.LoginTexts
import args.LoginArgs
import status.LoginStatus
import viewmodel.ViewModelHelper
import vv.LayoutConfig
import wi.BaseFragment

class LoginFragment : BaseFragment<LoginViewModel>() {
    /**
     * The lazy values below read these arguments, so they can only be touched once the fragment
     * has its arguments.
     */
    private val navArgs by navArgs<LoginArgs>()
    private val loginTexts: LoginTexts by lazy {
        LoginTexts()
    }
    val loginMode: LoginMode by lazy {
        navArgs.loginMode
    }
    val buriedPointTransmit: IBuriedPointTransmit by lazy {
        navArgs.buriedPointTransmit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marking the status `PENDING` here lets `onDestroy` tell a login that never finished from
        // one that did.
        viewModel.loginStatusHolder.status.value = LoginStatus.PENDING
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isEnabled) {
                    return
                }
                // The callback must be disabled before `requireActivity().onBackPressed()`.
                // Otherwise the dispatcher would send that call straight back to this same
                // callback.
                isEnabled = false
                if (viewModel.closeOnBack) {
                    viewModel.close()
                } else {
                    requireActivity().onBackPressed()
                }
            }
        })

    }

    override fun createViewModel(): LoginViewModel {
        return ViewModelHelper.getViewModel(this, LoginViewModel::class.java).apply {
            // For example, `SWITCH` gives `switchTitle`, `R.string.your_account` and the action
            // "switch_account".
            loginTitle = when (loginMode) {
                LoginMode.NORMAL -> loginTexts.normalTitle.value
                LoginMode.SWITCH -> loginTexts.switchTitle.value
            }
            titleRes = when (loginMode) {
                LoginMode.NORMAL -> R.string.mini_video_tab_home
                LoginMode.SWITCH -> R.string.your_account
            }
            loginAction = when (loginMode) {
                LoginMode.NORMAL -> LoginAction("login")
                LoginMode.SWITCH -> LoginAction("switch_account")
            }
            buriedPointTransmit = this@LoginFragment.buriedPointTransmit
        }
    }

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(
        R.layout.login_fragment, BR.vm
    ).apply { bindVariable(BR.context, this@LoginFragment) }

    override fun onDestroy() {
        super.onDestroy()
        // Any status other than `PENDING` or `LOGGED_IN` ends the screen without sending an event.
        when {
            viewModel.loginStatusHolder.status.value == LoginStatus.PENDING -> {
                viewModel.loginStatusHolder.status.value = LoginStatus.CANCELLED
                viewModel.buriedPointSender.send("cancel", buriedPointTransmit)
            }
            viewModel.loginStatusHolder.status.value == LoginStatus.LOGGED_IN -> {
                viewModel.buriedPointSender.send("logout", buriedPointTransmit)
            }
            else -> Unit
        }
    }
}
