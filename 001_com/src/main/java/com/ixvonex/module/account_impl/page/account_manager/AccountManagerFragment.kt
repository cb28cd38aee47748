package com.ixvonex.module.account_impl.page.account_manager

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.module.account_impl.page.login.LoginMode
import accountargs.AccountManagerArgs
import basepage.BaseFragment
import layoutconfig.LayoutConfig
import loginargs.LoginArgsBuilder
import navargs.NavArgsLazy
import navhost.NavHelper
import pagecode.PageCodes
import pageconfig.FragmentConfig
import pageconfig.LayoutConfigFactory

class AccountManagerFragment : BaseFragment<AccountManagerViewModel>(), FragmentConfig {

    /**
     * Reading navArgs here means the fragment must already have arguments when the view model is
     * created. If arguments is null, the supplier throws IllegalStateException.
     */
    override fun createViewModel(): AccountManagerViewModel =
        getViewModel(AccountManagerViewModel::class.java).apply {
            transmit = navArgs.transmit
        }

    val navArgs by NavArgsLazy(AccountManagerArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun getLayoutParamsInitializer(): (FlexboxLayout.LayoutParams) -> Unit {
        // Items fill the container width, and their height follows their content.
        return { params ->
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onPageCreate() {
        // A non-zero value is the destination to open for switching accounts; it is reset afterwards
        vm.navigationId.observe(this) { page ->
            if (page != 0) {
                // The page opens with a transmit tagged "account_manager" and
                // LoginMode.SwitchAccount.
                NavHelper.findNavController(this).navigate(
                    page,
                    LoginArgsBuilder(
                        PageCodes.Tracker.createTransmit("account_manager"),
                        LoginMode.SwitchAccount
                    ).toBundle()
                )
                vm.navigationId.k(0)
            }
        }
    }

    override fun getItemBindingVariable(): Int {
        return 19
    }

    override fun getAdapterFragmentManager(): FragmentManager? {
        return null
    }

    override fun getBindingVariable(): Int {
        return 56
    }

    override fun getLayout(): Int {
        return 2131558499
    }

    override fun getItemLayout(): Int {
        return 2131558571
    }

    override fun createLayoutConfig(): LayoutConfig {
        return LayoutConfigFactory.create(this)
    }

    override fun getItemViewModelVariable(): Int {
        return 31
    }

    override fun getItemEventVariable(): Int {
        return 9
    }

}
