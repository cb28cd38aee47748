package pagecode

import buriedpoint.IBuriedPointTransmitManager
import com.ixvonex.buried_point_interface.transmit.IBuriedPointTransmit
import io.github.prototypez.appjoint.AppJoint

object PageCodes {
    object Tracker {
        /** A new analytics context that names [page] as the page the user comes from. */
        fun createTransmit(page: String): IBuriedPointTransmit =
            AppJoint.service(IBuriedPointTransmitManager::class.java).createTransmit(linkedMapOf()).apply { setRefer(page) }
    }
}
