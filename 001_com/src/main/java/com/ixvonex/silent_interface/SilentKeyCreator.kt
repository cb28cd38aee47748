/*
 * Rebuilds SilentKey objects from a Parcel by reading a string, a long, then a string, in that
 * order; a null string becomes empty.
 */
package com.ixvonex.silent_interface

import android.os.Parcel
import android.os.Parcelable

class SilentKeyCreator : Parcelable.Creator<SilentKey> {
  override fun createFromParcel(parcel: Parcel) = SilentKey(
      parcel.readString().orEmpty(), parcel.readLong(), parcel.readString().orEmpty())

  override fun newArray(size: Int): Array<SilentKey?> = arrayOfNulls(size)
}
