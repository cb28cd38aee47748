package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ixvonex.buried_point_interface.transmit.IBuriedPointTransmit
import com.ixvonex.module.account_impl.page.login.LoginMode

/** The login page's navigation arguments: its mode and the analytics context it was opened with. */
class LoginArgs(val loginMode: LoginMode, val buriedPointTransmit: IBuriedPointTransmit) : NavArgs {

    fun toBundle() = Bundle().apply {
        putSerializable("loginMode", loginMode)
        putParcelable("buriedPointTransmit", buriedPointTransmit)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            LoginArgs(bundle.getSerializable("loginMode") as LoginMode, bundle.getParcelable("buriedPointTransmit")!!)
    }
}
