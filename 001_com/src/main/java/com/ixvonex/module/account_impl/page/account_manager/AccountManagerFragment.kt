/*
 * Fragment for the account manager page, laid out as a flex list. Creating the view model copies
 * the transmit navigation argument into it. The page then reacts to the model's navigationId by
 * navigating to that destination with login arguments built for switching accounts. The other
 * overrides return fixed layout, item layout and binding variable ids.
 */
package com.ixvonex.module.account_impl.page.account_manager

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.module.account_impl.BR
import com.ixvonex.module.account_impl.page.login.LoginMode
import accountargs.AccountManagerArgs
import wi.BaseFragment
import vv.LayoutConfig
import loginargs.LoginArgsBuilder
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment as NavHelper
import pagecode.PageCodes
import ow.FlexListPage as FragmentConfig
import ow.FlexLayoutConfigs as LayoutConfigFactory

class AccountManagerFragment : BaseFragment<AccountManagerViewModel>(), FragmentConfig {

    /**
     * Reading navArgs here parses the arguments bundle, so a fragment started without arguments
     * throws IllegalStateException as soon as its view model is created.
     */
    override fun createViewModel(): AccountManagerViewModel =
        getFragmentViewModel(AccountManagerViewModel::class.java).apply {
            transmit = navArgs.transmit
        }

    val navArgs by NavArgsLazy(AccountManagerArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Each flex item fills the full width and wraps its content in height.
     */
    override fun getLayoutParamsInitializer(): (FlexboxLayout.LayoutParams) -> Unit {
        return { params ->
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onPageCreated() {
        // A non-zero value is the destination to open for switching accounts; it is reset afterwards
        vm.navigationId.observe(this) { page ->
            if (page != 0) {
                // The page opens with a transmit tagged "account_manager" and
                // LoginMode.SWITCH.
                NavHelper.findNavController(this).navigate(
                    page,
                    LoginArgsBuilder(
                        PageCodes.Tracker.createTransmit("account_manager"),
                        LoginMode.SWITCH
                    ).toBundle()
                )
                // LiveData re-delivers its latest value to an observer that becomes active again,
                // so keeping the id would repeat the navigation. Setting it to 0 fires this
                // observer once more, and the check above then ignores that value.
                vm.navigationId.value = 0
            }
        }
    }

    override fun getBindingVariableId(): Int {
        return 19
    }

    override fun getFragmentManagerOrNull(): FragmentManager? {
        return null
    }

    override fun getViewModelId(): Int {
        return BR.vm
    }

    override fun getLayoutId(): Int {
        return 2131558499
    }

    override fun getItemLayout(): Int {
        return 2131558571
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfigFactory.create(this)
    }

    override fun getDefaultVariableId(): Int {
        return BR.context
    }

    override fun getVariableId(): Int {
        return 9
    }

}
