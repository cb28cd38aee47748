/*
 * Exercises three shared helpers under Robolectric: the itag lookup backed by an asset, the script
 * runner that calls a named function and turns any failure into empty text, and the event helpers
 * that pass events to the sender. Each event check reads the last entry the sender recorded.
 */
package com.ixvonex.extractor.host.common

import buriedpoint.BuriedPointSender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonHelpersTest {
    /** The script defines the function that the helper's export line names, reversing its key. */
    private val script = JsFunctionHelper::class.java.getDeclaredField("DEFINE_EXPORT_OBJ")
        .apply { isAccessible = true }.get(null).toString()
        .let { Regex("decode:(\\w+)").find(it)!!.groupValues[1] }
        .let { "function $it(k) { if (k == 'bad') throw new Error(k); return k.split('').reverse().join(''); }" }

    @Test
    fun itagIsFoundInTheAsset() {
        val tag = ITagHelper.getItag("137")!!
        assertEquals("mp4", tag.format)
        assertEquals("1080p", tag.quality)
        assertTrue(tag.needMerge)
        // An itag absent from the asset gives null rather than throwing.
        assertNull(ITagHelper.getItag("0"))
    }

    @Test
    fun scriptDecodesKeysAndFailuresGiveEmptyText() {
        assertEquals("cba", JsFunctionHelper.callJsFunction(script, "abc"))
        assertEquals("", JsFunctionHelper.callJsFunction("function (", "abc"))
        // A failure for one key leaves an empty entry in its place and does not stop the rest of
        // the batch.
        assertEquals(listOf("21", "", "z"), JsFunctionHelper.batchCallJsFunction(script, listOf("12", "bad", "z")))
        // When the script cannot be parsed at all, every key gets empty text, so the output stays
        // as long as the input.
        assertEquals(listOf("", ""), JsFunctionHelper.batchCallJsFunction("}", listOf("a", "b")))
    }

    @Test
    fun dexEventsReachTheSender() {
        DexBuriedPoint.buriedPoint("act", "k" to "v")
        assertEquals("act" to mapOf("k" to "v"), BuriedPointSender.events.last())
        DexBuriedPoint.probBuriedPoint("prob", linkedMapOf("a" to "1", "b" to "2"))
        // The event keeps the key order of the given map.
        assertEquals(listOf("a", "b"), BuriedPointSender.events.last().second.keys.toList())
        DexBuriedPoint.probBuriedPoint("empty", emptyMap())
        assertEquals("empty" to emptyMap<String, String>(), BuriedPointSender.events.last())
    }
}
