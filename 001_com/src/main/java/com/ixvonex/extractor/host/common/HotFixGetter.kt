/*
 * Supplies the host values the extractor asks for: a fixed main host, the app Context and debug
 * mode off. JS calls go to JsFunctionHelper, itag lookups go to ITagHelper, config strings come
 * from the IConfigCenter and logging goes to HotFixTimber. The remaining members return fixed
 * empty or null values.
 */
package com.ixvonex.extractor.host.common

import android.content.Context
import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.analysis.ITag
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixTimber
import configcenter.IConfigCenter
import gy.a

class HotFixGetter(val app: Context) : IHotFixGetter {

    override val isEnvDebug: Boolean
        get() = false

    override val mainHost: String
        get() = "https://api.service.example/"

    override val context: Context
        get() = app

    override val cCLanguage: List<String>
        get() = ArrayList()

    override suspend fun getJsContent(url: String?): String? {
        return ""
    }


    override fun aesEncode(data: String, iKey: String, vKey: String): String? {
        return null
    }

    override fun aesDecode(data: String, iKey: String, vKey: String): String? {
        return null
    }

    override fun callJsFunction(js: String?, key: String?): String? {
        return JsFunctionHelper.callJsFunction(js, key)
    }

    override fun batchCallJsFunction(js: String, keys: List<String>): List<String> {
        return JsFunctionHelper.batchCallJsFunction(js, keys)
    }

    override fun getConfig(sectionKey: String?, functionKey: String?): String? {
        // Null or empty keys return null before the lookup, so the !! assertions below cannot
        // throw.
        if (TextUtils.isEmpty(sectionKey) || TextUtils.isEmpty(functionKey)) {
            return null
        }
        // Gson's toString yields JSON text, so a string value keeps its surrounding quotes.
        return a.a(IConfigCenter::class.java).getConfig(sectionKey!!, functionKey!!)?.toString()
    }

    override fun getSignInfo(): Map<String, String> {
        return emptyMap()
    }

    override fun getItag(itag: String?): ITag? {
        // A null or empty itag skips the asset-backed lookup and yields null.
        if (TextUtils.isEmpty(itag)) {
            return null
        }
        return ITagHelper.getItag(itag!!)
    }

    override fun getExtra(vararg params: Any): Any? {
        return null
    }

    override fun getTimber(): IHotFixTimber? {
        return HotFixTimber
    }
}
