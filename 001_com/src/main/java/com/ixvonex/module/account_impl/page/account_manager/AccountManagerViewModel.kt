package com.ixvonex.module.account_impl.page.account_manager

import androidx.lifecycle.MutableLiveData
import com.ixvonex.buried_point_interface.transmit.IBuriedPointTransmit
import com.ixvonex.module.account_impl.R
import signin.SignIn
import vv.RowItem
import wv.ViewModel

/**
 * The account manager: one row per account that the sign-in service reports, then the entry that opens the
 * switch-account login through [navigationId].
 */
class AccountManagerViewModel : ViewModel() {

    /** The analytics context the page was opened with. */
    var transmit: IBuriedPointTransmit? = null

    /** The destination id of the page to open; 0 when none is pending. */
    val navigationId = MutableLiveData(0)

    override val items = MutableLiveData<List<Any>>(SignIn.accounts + SwitchAccount)

    /** Only the switch-account entry handles clicks. */
    override fun onListItemClick(item: Any) {
        navigationId.value = R.id.loginFragment
    }

    /** The entry that opens the switch-account login. */
    object SwitchAccount : RowItem {
        override val title = R.string.account_switch
    }
}
