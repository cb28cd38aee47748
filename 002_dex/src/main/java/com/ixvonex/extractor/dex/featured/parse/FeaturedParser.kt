/*
 * Parses featured-feed responses into a ResponseBuilder result that holds a content array of video
 * items and a params.nextPage continuation string; the first page also carries a tabList of filter
 * chips. parseGuest handles the first page, which may be raw JSON or HTML with embedded
 * ytInitialData. It also writes the logo endpoint, logo tracking, csn and visitorData into the
 * shared YoutubeParamsMap. parseUser handles continuation pages. Both call updateLoggedIn first,
 * then walk items through parseRichItem and parseContinuation. Any thrown exception becomes an
 * error with code -10010000.
 */
package com.ixvonex.extractor.dex.featured.parse

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixvonex.extractor.dex.core.report.ErrorReporter
import com.ixvonex.extractor.dex.core.response.ResponseBuilder
import com.ixvonex.extractor.dex.core.util.HotFixStringUtils
import com.ixvonex.extractor.dex.core.util.LogManager
import com.ixvonex.extractor.dex.core.util.ParseUtils
import com.ixvonex.extractor.dex.core.util.toJsonString
import com.ixvonex.extractor.dex.core.youtube.YoutubeParamsMap
import com.ixvonex.extractor.dex.core.youtube.mapper.JsonMapper
import com.ixvonex.extractor.dex.ytb.parse.bean.video.VideoItem
import com.ixvonex.extractor.dex.ytb.request.parser.LoginAwareParser
import org.json.JSONArray
import org.json.JSONObject

class FeaturedParser : LoginAwareParser() {

    /**
     * Every error result carries an empty JsonArray as its extra payload.
     */
    override suspend fun handleError(code: Int, msg: String, response: String): JsonObject? {
        return ResponseBuilder.errorResponse(code, msg, response, JsonArray())
    }

    override suspend fun parseGuest(params: JsonObject, response: String): JsonObject? {
        try {
            // A body starting with "{" is used as-is. Anything else is searched for the
            // window["ytInitialData"] assignment first, then the var form. If neither is found,
            // the method returns -100000 instead of throwing.
            val responseStr = if (response.startsWith("{")) {
                response
            } else {
                val ytInitialData = HotFixStringUtils.extractJson(response, "window[\"ytInitialData\"] = ")
                    ?: HotFixStringUtils.extractJson(response, "var ytInitialData = ")
                ytInitialData?.toString()
                    ?: return handleError(
                            -100000,
                            "feature response is empty, accountResponse is empty",
                            response)
            }

            // Malformed text makes JSONObject throw, and the catch below reports it with code
            // -10010000.
            val responseObj = JSONObject(responseStr)
            // 判断是否登录更新登录状态
            updateLoggedIn(responseObj)

            // 获取其他数据 key，比如 logoEndpoint\logoTracking
            val logoEndpoint =
                HotFixStringUtils.getValue("topbar.desktopTopbarRenderer.logo.topbarLogoRenderer.endpoint",
                        responseObj)
            val logoTrackingParams =
                HotFixStringUtils.getValue("topbar.desktopTopbarRenderer.logo.topbarLogoRenderer.trackingParams",
                        responseObj)
            // 暂存
            YoutubeParamsMap.getInstance().put(YoutubeParamsMap.KEY_LOGO_ENDPOINT, logoEndpoint)
            // Both logo values are stored even when empty, which overwrites whatever was stored
            // before.
            YoutubeParamsMap.getInstance().put(YoutubeParamsMap.KEY_LOGO_TRACKING, logoTrackingParams)

            // The grid is fetched as a string and parsed again. An empty value means no grid, and
            // the parse ends with -100000.
            val richGridRendererValue =
                HotFixStringUtils.getValue("contents.twoColumnBrowseResultsRenderer.tabs.tabRenderer.content" +
                            ".richGridRenderer", responseObj)

            if (TextUtils.isEmpty(richGridRendererValue)) {
                return handleError(-100000, "richGridRenderer is empty",
                    responseObj.toString())
            }

            val richGridRendererObj = JSONObject(richGridRendererValue)
            val contentArray = richGridRendererObj.optJSONArray("contents")
            // A missing or empty contents array also ends with -100000. By this point login state
            // and the logo values have already been written.
            if (contentArray == null || contentArray.length() <= 0) {
                return handleError(
                        -100000,
                        "contentArray is empty",
                        responseObj.toString())
            }

            // 解析 tabs
            val header = richGridRendererObj.optJSONObject("header")
            // Header, chip bar and contents are each optional. A missing level yields null, which
            // parseChipCloud turns into an empty tabList.
            val chipBarRenderer = header?.optJSONObject("feedFilterChipBarRenderer")
            val chipCloudArray = chipBarRenderer?.optJSONArray("contents")
            val chipCloudItem = parseChipCloud(chipCloudArray)

            // 暂存 csn 和 visitorData
            val ytConfigDataStr =
                HotFixStringUtils.getValue("responseContext.webResponseContextExtensionData", responseObj)

            // csn and visitorData are written only when non-empty, so a response without them
            // keeps the values already stored.
            if (!TextUtils.isEmpty(ytConfigDataStr)) {
                val ytConfigDataObj = JSONObject(ytConfigDataStr)

                val csn = HotFixStringUtils.getValue("ytConfigData.csn", ytConfigDataObj)
                if (!TextUtils.isEmpty(csn)) {
                    YoutubeParamsMap.getInstance().put(YoutubeParamsMap.KEY_CSN, csn)
                }

                val visitorData = HotFixStringUtils.getValue("ytConfigData.visitorData", ytConfigDataObj)
                if (!TextUtils.isEmpty(visitorData)) {
                    YoutubeParamsMap.getInstance().put(YoutubeParamsMap.KEY_VISITOR_DATA, visitorData)
                }
            }

            // This stays empty unless a continuation item has both a token and tracking params.
            // Later continuation items overwrite the properties of earlier ones.
            val nextToken = JsonObject()

            val videos = mutableListOf<VideoItem>()
            for (i in 0 until contentArray.length()) {
                val item = contentArray.getJSONObject(i)
                // Items with neither key are skipped. If an item has both keys, richItemRenderer
                // wins.
                when {
                    item.has("richItemRenderer") -> {
                        parseRichItem(item, videos)
                    }
                    item.has("continuationItemRenderer") -> {
                        parseContinuation(item, nextToken)
                    }
                }
            }

            val contentJsonArray = JsonArray()
            videos.forEach {
                contentJsonArray.add(it.convertToJson())
            }

            // An empty continuation string means there are no further pages. This is logged and
            // reported, but the page is still returned normally.
            if (nextToken.toJsonString().isEmpty()) {
                LogManager.forTag("PFeaturedParser").debug("featured no more data")
                ErrorReporter().report(logTag, responseObj.toString(), "no more data")
            }

            val result = JsonObject()
                .apply {
                    add("content", contentJsonArray)
                    add("tabList", chipCloudItem)
                    add("params", JsonObject()
                        .apply {
                            // nextPage holds the continuation as a JSON string, not a nested
                            // object, so consumers must parse it again.
                            addProperty("nextPage", nextToken.toJsonString())
                        })
                }
            return ResponseBuilder.build(result)
        } catch (e: Exception) {
            e.printStackTrace()
            // The raw response text, not the parsed object, goes into the error.
            return handleError(
                    -10010000,
                    "feature parse exception, tag = $logTag, ${e.javaClass.simpleName}",
                    response)
        }
    }

    /**
     * 解析顶部筛选标签
     */
    private fun parseChipCloud(array: JSONArray?) : JsonArray {
        val tabList = JsonArray()
        // A null or empty array gives an empty tabList.
        if (array != null && array.length() > 0) {
            for (i in 0 until array.length()) {
                val chipCloud = array.optJSONObject(i)
                // Entries that are not objects are skipped, so tabList can be shorter than the
                // input.
                if (chipCloud != null) {
                    val title = JsonMapper.parseText(
                        HotFixStringUtils.getValue("chipCloudChipRenderer.text.runs", chipCloud))

                    val isSelectedStr =
                        HotFixStringUtils.getValue("chipCloudChipRenderer.isSelected", chipCloud)
                    val requestUrl =
                        HotFixStringUtils.getValue("chipCloudChipRenderer.navigationEndpoint.commandMetadata" +
                            ".webCommandMetadata.apiUrl", chipCloud)
                    val trackingParams =
                        HotFixStringUtils.getValue("chipCloudChipRenderer.navigationEndpoint.clickTrackingParams",
                            chipCloud)
                    val endpoint = HotFixStringUtils.getValue(
                        "chipCloudChipRenderer.navigationEndpoint.continuationCommand.token", chipCloud)

                    val tabItem = JsonObject()
                    tabItem.addProperty("title", title)
                    // The flag is read as a string and converted, with false passed as the
                    // fallback.
                    tabItem.addProperty("isSelected",
                        ParseUtils.toBoolean(isSelectedStr, false))

                    val tabParams = JsonObject()
                    tabParams.addProperty("url", requestUrl)
                    tabParams.addProperty("clickTrackingParams", trackingParams)
                    tabParams.addProperty("endpoint", endpoint)

                    // Like nextPage, the chip params are stored as a serialized string.
                    tabItem.addProperty("params", tabParams.toString())
                    tabList.add(tabItem)
                }
            }
        }

        return tabList
    }

    private fun parseContinuation(item: JSONObject, nextToken: JsonObject) {
        val token = HotFixStringUtils.getValue(
            "continuationItemRenderer.continuationEndpoint.continuationCommand.token", item)
        val trackingParams = HotFixStringUtils.getValue(
            "continuationItemRenderer.continuationEndpoint.clickTrackingParams", item)
        // Both values must be non-empty, otherwise nextToken is left unchanged. For example, a
        // token without clickTrackingParams adds no next page.
        if (token.isNotEmpty() && trackingParams.isNotEmpty()) {
            nextToken.addProperty("continuation", token)
            nextToken.addProperty("clickTrackingParams", trackingParams)
        }
    }

    private fun parseRichItem(richItemJson: JSONObject, videos: MutableList<VideoItem>) {
        val renderer = richItemJson.optJSONObject("richItemRenderer")
        if (renderer != null) {
            val content = renderer.optJSONObject("content")
            if (content != null) {
                // Content that JsonMapper cannot map returns null and is dropped without error.
                val videoItem = JsonMapper.parseVideoItem(content)
                if (videoItem != null) {
                    // The menu is read under videoRenderer and passed to attachMenu even when the
                    // lookup is empty.
                    val menu = HotFixStringUtils.getValue("videoRenderer.menu.menuRenderer.items", content)
                    JsonMapper.attachMenu(videoItem, menu)
                    videos.add(videoItem)
                }
            }
        }
    }

    /**
     * This reads continuation pages as JSON only, with no HTML fallback. It uses -100100 for
     * missing items, returns no tabList, and stores no logo, csn or visitorData.
     */
    override suspend fun parseUser(params: JsonObject, response: String): JsonObject? {
        return try {

            val responseObj = JSONObject(response)
            // 判断是否登录更新登录状态
            updateLoggedIn(responseObj)

            val continuationInfoListStr =
                HotFixStringUtils.getValue("onResponseReceivedActions.appendContinuationItemsAction" +
                        ".continuationItems", responseObj)

            if (TextUtils.isEmpty(continuationInfoListStr)) {
                return handleError(-100100,
                        "contents is empty", responseObj.toString())
            }

            // The string from getValue is parsed again as an array. A non-array value throws and
            // lands in the catch.
            val continuationItemArray = JSONArray(continuationInfoListStr)

            if (continuationItemArray.length() <= 0) {
                return handleError(-100100,
                        "continuationItemArray is empty", responseObj.toString())
            }

            val continuationInfo = JsonObject()

            val videos = mutableListOf<VideoItem>()
            for (i in 0 until continuationItemArray.length()) {
                val item = continuationItemArray.getJSONObject(i)
                when {
                    item.has("richItemRenderer") -> {
                        parseRichItem(item, videos)
                    }
                    item.has("continuationItemRenderer") -> {
                        parseContinuation(item, continuationInfo)
                    }
                }
            }

            val contentJsonArray = JsonArray()
            videos.forEach {
                contentJsonArray.add(it.convertToJson())
            }

            val result = JsonObject()
            result.add("content", contentJsonArray)
            val jsonObject = JsonObject()
            // Here nextPage uses toString(), so with no continuation it is "{}". No no-more-data
            // report is made.
            jsonObject.addProperty("nextPage", continuationInfo.toString())

            result.add("params", jsonObject)
            ResponseBuilder.build(result)
        } catch (e: Exception) {
            e.printStackTrace()
            // Parse exceptions share the -10010000 code with parseGuest, and the message carries
            // the exception class name.
            handleError(-10010000,
                    "tag = $logTag, ${e.javaClass.simpleName}", response)
        }
    }
}
