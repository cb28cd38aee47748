/*
 * Checks the events reported around hot-fix jars. Each event carries the type fail, plus the jar
 * version and the error details, all as strings. Exception text falls back to the simple class
 * name when there is no message.
 */
package com.ixvonex.extractor.host.nongp.utils

import buriedpoint.BuriedPointSender
import com.ixvonex.extractor.host.nongp.bean.JarInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HotFixBuriedPointTest {
    @Test
    fun jarEventsCarryTheirStageAndDetails() {
        // With a null message the msg field is empty, and jar_info holds the JarInfo's own
        // toString.
        HotFixBuriedPoint.loadJarFail(3005, null, JarInfo(7))
        assertEquals("load_jar" to mapOf("type" to "fail", "jar_ver" to "7", "code" to "3005", "msg" to "",
            "jar_info" to "JarInfo(version=7)"), BuriedPointSender.events.last())
        HotFixBuriedPoint.loadJarFail(3001, "gone", null)
        // A null jar still gives a jar_ver of the text null, while jar_info becomes empty.
        assertEquals("null", BuriedPointSender.events.last().second["jar_ver"])
        assertEquals("", BuriedPointSender.events.last().second["jar_info"])
        // For downloads, jar_ver holds the given file name, and a null error gives an empty error
        // field.
        HotFixBuriedPoint.downloadJarFail(null, "hf_2.jar")
        assertEquals("download_jar" to mapOf("type" to "fail", "jar_ver" to "hf_2.jar", "error" to ""),
            BuriedPointSender.events.last())
    }

    @Test
    fun exceptionInfoFallsBackToTheClassName() {
        assertEquals("", HotFixBuriedPoint.getExceptionInfo(null))
        // With no message, the simple class name is used.
        assertEquals("IllegalStateException", HotFixBuriedPoint.getExceptionInfo(IllegalStateException()))
        assertEquals("boom", HotFixBuriedPoint.getExceptionInfo(IllegalStateException("boom")))
    }
}
