package buriedpoint

import com.ixvonex.buried_point_interface.transmit.IBuriedPointTransmit

/** Creates the analytics context that a page hands on (a module service, looked up through AppJoint). */
interface IBuriedPointTransmitManager {
    fun createTransmit(params: LinkedHashMap<String, String>): IBuriedPointTransmit
}
