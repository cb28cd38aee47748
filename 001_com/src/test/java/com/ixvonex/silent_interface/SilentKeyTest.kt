/*
 * Checks that a SilentKey survives writing to a Parcel and reading back through CREATOR, and that
 * null strings in the parcel read back as empty strings.
 */
package com.ixvonex.silent_interface

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SilentKeyTest {
    private fun read(write: (Parcel) -> Unit): SilentKey {
        val parcel = Parcel.obtain()
        write(parcel)
        // Rewinds to the start, since reading would otherwise begin past the written data.
        parcel.setDataPosition(0)
        return SilentKey.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun roundTripsThroughAParcel() {
        val key = SilentKey("k", 42L, "v")
        assertEquals(key, read { key.writeToParcel(it, 0) })
        assertEquals(SilentKey("", 1L, ""), read { it.writeString(null); it.writeLong(1L); it.writeString(null) })
    }
}
