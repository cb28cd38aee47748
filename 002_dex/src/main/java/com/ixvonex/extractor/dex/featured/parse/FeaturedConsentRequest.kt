/*
 * Turns a stored featured-feed response into a HotFixResponse, or prepares a POST to the URL from
 * getPostRequestUrl. prepare fills payload and rootMap in one of two ways, depending on whether
 * RequestUtils marks the json as a graft request. buildResponse takes its data from the shared
 * YoutubeParamsMap and resets that slot, so each stored value is used at most once.
 */
package com.ixvonex.extractor.dex.featured.parse

import android.text.TextUtils
import com.google.gson.JsonObject
import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.http.HotFixResponse
import com.ixvonex.extractor.dex.core.request.RequestUtils
import com.ixvonex.extractor.dex.core.youtube.YoutubeParamsMap
import com.ixvonex.extractor.dex.ytb.request.base.BaseRequest

class FeaturedConsentRequest : BaseRequest() {

    override fun buildResponse(requestParam: JsonObject): HotFixResponse? {
        // The stored value is read before the slot is reset, so a second call finds an empty
        // string and returns null.
        val originalResult =
            YoutubeParamsMap.getInstance()[YoutubeParamsMap.KEY_RESPONSE] as String?
        // 清空暂存
        YoutubeParamsMap.getInstance().put(YoutubeParamsMap.KEY_RESPONSE, "")

        // isEmpty treats both null and the cleared "" as no response, so nothing is wrapped in
        // either case.
        return if (TextUtils.isEmpty(originalResult)) {
            null
        } else {
            HotFixResponse()
                .apply {
                    successful = true
                    code = 200
                    // The fallback only satisfies the nullable type, because this branch runs only
                    // with a non-empty value.
                    response = originalResult ?: ""
                }
        }
    }

    override suspend fun prepare(json: JsonObject) {
        // Graft requests get the site root as both original and graft URL. Other requests get a
        // relative graft URL plus consent-bump and browseId fields in rootMap.
        if (RequestUtils.isGraftRequest(json)) {
            payload["originalUrl"] = "https://www.youtube.com/"
            payload["graftUrl"] = "https://www.youtube.com/"
        } else {
            payload["graftUrl"] = "/"

            rootMap["consentBumpParams"] = JsonObject()
                .apply {
                    addProperty("consentHostnameOverride", "https://www.youtube.com")
                    // The hostname override is set, while urlOverride is left as an empty string.
                    addProperty("urlOverride", "")
                }
            rootMap["browseId"] = "FEwhat_to_watch"
        }
    }

    /**
     * This is always a POST to getPostRequestUrl(); the json argument is not read.
     */
    override suspend fun createRequest(json: JsonObject): HotFixRequest {
        return HotFixRequest(getPostRequestUrl(), HotFixRequestMethod.POST)
    }
}
