package com.ixvonex.buried_point_interface.transmit

import android.os.Parcelable

/**
 * The analytics context carried from page to page (in intent extras and navigation arguments): where the user
 * came from ([setRefer], [setFrom]) with the further parameters, all sent along with each event.
 */
interface IBuriedPointTransmit : Parcelable {
    fun setRefer(refer: String)

    fun setFrom(from: String)

    /** The parameters, in order, that go with an event. */
    val params: Map<String, String>
}
