package loginargs

import args.LoginArgs
import com.ixvonex.buried_point_interface.transmit.IBuriedPointTransmit
import com.ixvonex.module.account_impl.page.login.LoginMode

/** Builds the arguments that open the login page in [mode]. */
class LoginArgsBuilder(private val transmit: IBuriedPointTransmit, private val mode: LoginMode) {
    fun toBundle() = LoginArgs(mode, transmit).toBundle()
}
