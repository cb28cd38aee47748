package accountargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ixvonex.buried_point_interface.transmit.IBuriedPointTransmit

/** The account manager's navigation arguments: the analytics context it was opened with, if any. */
class AccountManagerArgs(val transmit: IBuriedPointTransmit?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AccountManagerArgs(bundle.getParcelable("transmit"))
    }
}
