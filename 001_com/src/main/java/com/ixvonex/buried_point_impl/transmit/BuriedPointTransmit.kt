/*
 * Holds an ordered parameter map that setRefer and setFrom update, and flattens it through a
 * Parcel as a count followed by alternating keys and values. The manager wraps the caller's map
 * without copying it, so later changes show in both.
 */
package com.ixvonex.buried_point_impl.transmit

import android.os.Parcel
import android.os.Parcelable
import buriedpoint.IBuriedPointTransmitManager
import com.ixvonex.buried_point_interface.transmit.IBuriedPointTransmit

/** The analytics context: its parameters in order, `refer` and `from` among them. */
class BuriedPointTransmit(override val params: LinkedHashMap<String, String>) : IBuriedPointTransmit {

    override fun setRefer(refer: String) {
        // Replaces any existing refer value; a key that is already there keeps its place in the
        // order.
        params["refer"] = refer
    }

    override fun setFrom(from: String) {
        params["from"] = from
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so that createFromParcel knows how many pairs to read, and keys and
        // values must be read back in the order they were written.
        dest.writeInt(params.size)
        params.forEach { (key, value) -> dest.writeString(key); dest.writeString(value) }
    }

    companion object CREATOR : Parcelable.Creator<BuriedPointTransmit> {
        override fun createFromParcel(source: Parcel) = BuriedPointTransmit(LinkedHashMap<String, String>().apply {
            repeat(source.readInt()) { put(source.readString()!!, source.readString()!!) }
        })

        override fun newArray(size: Int) = arrayOfNulls<BuriedPointTransmit>(size)
    }
}

/** The transmit manager that the application registers. */
class BuriedPointTransmitManager : IBuriedPointTransmitManager {
    override fun createTransmit(params: LinkedHashMap<String, String>): IBuriedPointTransmit = BuriedPointTransmit(params)
}
