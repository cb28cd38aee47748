/*
 * Rebuilds an Action from a Parcel by passing the parcel to Action's own constructor, and makes
 * empty arrays of Action.
 */
package com.ixvonex.module.config_dialog_impl.config

import android.os.Parcel
import android.os.Parcelable

internal class ActionCreator : Parcelable.Creator<Action> {
    override fun createFromParcel(parcel: Parcel): Action {
        return Action(parcel)
    }

    override fun newArray(size: Int): Array<Action?> {
        return arrayOfNulls(size)
    }
}
