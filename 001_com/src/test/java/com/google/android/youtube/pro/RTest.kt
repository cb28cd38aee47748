/*
 * Checks that this package's R keeps fixed resource ids and remains a class distinct from the host
 * module's R.
 */
package com.google.android.youtube.pro

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class RTest {
    @Test
    fun keepsItsOwnIdsBesideTheGeneratedR() {
        assertEquals(0x7f050000, R.string.app_name)
        assertEquals(0x7f030000, R.id.web)
        assertNotEquals(R::class.java, com.ixvonex.extractor.host.nongp.R::class.java)
    }
}
