/*
 * Rebuilds a Content from a Parcel by passing the parcel to Content's own constructor, and makes
 * null-filled arrays of the requested size.
 */
package com.ixvonex.module.config_dialog_impl.config

import android.os.Parcel
import android.os.Parcelable

internal class ContentCreator : Parcelable.Creator<Content> {
    override fun createFromParcel(parcel: Parcel): Content {
        return Content(parcel)
    }

    override fun newArray(size: Int): Array<Content?> {
        return arrayOfNulls(size)
    }
}
