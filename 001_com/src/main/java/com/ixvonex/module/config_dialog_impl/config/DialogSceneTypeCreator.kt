/*
 * Turns a parcelled int back into a DialogSceneType by using it as an index into the enum's
 * declared values.
 */
package com.ixvonex.module.config_dialog_impl.config

import android.os.Parcel
import android.os.Parcelable

internal class DialogSceneTypeCreator : Parcelable.Creator<DialogSceneType> {
    fun newTypedArray(size: Int) = arrayOfNulls<DialogSceneType>(size)

    override fun createFromParcel(source: Parcel): DialogSceneType {
        // The int is an ordinal, so an out-of-range value throws ArrayIndexOutOfBoundsException.
        return DialogSceneType.values()[source.readInt()]
    }

    override fun newArray(size: Int): Array<DialogSceneType?> = newTypedArray(size)
}
