/*
 * Checks that a notification message survives a Parcel round trip: seven string fields are written
 * and read in a fixed order, and null strings read back as empty text.
 */
package com.ixvonex.module.push_interface

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationMessageTest {
    @Test
    fun roundTripsEveryFieldInOrder() {
        val message = NotificationMessage().apply {
            title = "t"; body = "b"; imageUrl = "i"; targetUrl = "u"; type = "ty"; channelId = "c"; extra = "e"
        }
        val parcel = Parcel.obtain()
        message.writeToParcel(parcel, 0)
        // Rewinds the parcel so reading starts at the first written field.
        parcel.setDataPosition(0)
        val read = NotificationMessage.createFromParcel(parcel)
        assertEquals(listOf("t", "b", "i", "u", "ty", "c", "e"),
            listOf(read.title, read.body, read.imageUrl, read.targetUrl, read.type, read.channelId, read.extra))
        // Returns the parcel to the pool.
        parcel.recycle()
    }

    @Test
    fun nullStringsReadBackAsEmpty() {
        val parcel = Parcel.obtain()
        // Seven nulls match the seven string fields, so each read consumes exactly one.
        repeat(7) { parcel.writeString(null) }
        parcel.setDataPosition(0)
        val read = NotificationMessage.createFromParcel(parcel)
        assertEquals("", read.title)
        assertEquals("", read.extra)
        parcel.recycle()
    }
}
