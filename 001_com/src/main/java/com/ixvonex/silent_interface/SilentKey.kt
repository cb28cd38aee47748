package com.ixvonex.silent_interface

import android.os.Parcel
import android.os.Parcelable

/** A key of the silent module; it goes through a Parcel as key, time, value. */
data class SilentKey(val key: String, val time: Long, val value: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeLong(time)
        dest.writeString(value)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = SilentKeyCreator()
    }
}
