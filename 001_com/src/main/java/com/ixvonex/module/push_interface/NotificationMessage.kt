/*
 * Carries a push notification's seven text fields between components as a Parcelable.
 * writeToParcel writes them in a fixed order and CREATOR.createFromParcel reads them back in that
 * same order, so the two field lists must change together.
 */
package com.ixvonex.module.push_interface

import android.os.Parcel
import android.os.Parcelable

class NotificationMessage() : Parcelable {

    var title = ""
    var body = ""
    var imageUrl = ""
    var targetUrl = ""
    var type = ""
    var channelId = ""
    var extra = ""

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null parcel writes nothing at all.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.let {
            it.writeString(title)
            it.writeString(body)
            it.writeString(imageUrl)
            it.writeString(targetUrl)
            it.writeString(type)
            it.writeString(channelId)
            it.writeString(extra)
        }
    }

    companion object CREATOR : Parcelable.Creator<NotificationMessage> {
        override fun createFromParcel(parcel: Parcel): NotificationMessage {
            return NotificationMessage().apply {
                // A missing string becomes empty, so no field is null after reading.
                title = parcel.readString() ?: ""
                body = parcel.readString() ?: ""
                imageUrl = parcel.readString() ?: ""
                targetUrl = parcel.readString() ?: ""
                type = parcel.readString() ?: ""
                channelId = parcel.readString() ?: ""
                extra = parcel.readString() ?: ""
            }
        }

        override fun newArray(size: Int): Array<NotificationMessage?> {
            return arrayOfNulls(size)
        }
    }

}
