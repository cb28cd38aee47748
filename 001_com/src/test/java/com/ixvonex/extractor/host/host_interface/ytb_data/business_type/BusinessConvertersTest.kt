/*
 * Checks that the business converters build their data classes from Gson objects: channel about
 * info with its nested platform list, title action items, search history with associates, and
 * trending tabs. Each case compares against a whole expected instance, so data-class equality
 * covers every field at once.
 */
package com.ixvonex.extractor.host.host_interface.ytb_data.business_type

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixvonex.extractor.host.host_interface.ytb_data.business_type.channel.BusinessChannelAboutInfo
import com.ixvonex.extractor.host.host_interface.ytb_data.business_type.channel.BusinessChannelPlatformInfo
import com.ixvonex.extractor.host.host_interface.ytb_data.business_type.option.BusinessTitleActionItem
import com.ixvonex.extractor.host.host_interface.ytb_data.business_type.search.BusinessAssociateHistory
import com.ixvonex.extractor.host.host_interface.ytb_data.business_type.trending.BusinessTrendingTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BusinessConvertersTest {
    /**
     * Parses the test text as a Gson object; Gson throws if the text is not an object.
     */
    private fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject

    @Test
    fun channelAboutInfoReadsItsPlatforms() {
        val about = BusinessChannelAboutInfo.convertFromJson(json(
            """{"desc":"d","joinedDate":"2020","viewCount":"9","platformList":[{"title":"t","image":"i","link":"l"}]}"""))
        assertEquals(BusinessChannelAboutInfo("d", "2020", "9", listOf(BusinessChannelPlatformInfo("t", "i", "l"))), about)
        // A missing platform list becomes an empty list, not null.
        assertEquals(emptyList<Any>(), BusinessChannelAboutInfo.convertFromJson(json("{}"))!!.platformList)
        // A null source object gives a null result.
        assertNull(BusinessChannelAboutInfo.convertFromJson(null))
    }

    @Test
    fun optionSearchAndTrendingItemsAreRead() {
        assertEquals(BusinessTitleActionItem("RECORD", "Record", "p"),
            BusinessTitleActionItem.convertFromJson(json("""{"type":"RECORD","title":"Record","params":"p"}""")))
        // An absent associate list reads as empty.
        assertEquals(BusinessAssociateHistory(listOf("a", "b"), emptyList()),
            BusinessAssociateHistory.convertFromJson(json("""{"historyList":["a","b"]}""")))
        // Entries that are not strings, such as null, objects or nested arrays, are skipped, so
        // only a, b and c remain, in their original order.
        assertEquals(BusinessAssociateHistory(listOf("a", "b"), listOf("c")),
            BusinessAssociateHistory.convertFromJson(json("""{"historyList":["a",null,{"x":1},"b"],"associateList":[null,["d","e"],"c"]}""")))
        // A missing params field falls back to an empty string.
        assertEquals(BusinessTrendingTab("i", "Music", ""),
            BusinessTrendingTab.convertFromJson(json("""{"image":"i","title":"Music"}""")))
    }
}
