/*
 * Maps itag codes to ITag records loaded from the itag.json asset. getItag builds the map lazily
 * through init, which reads the whole file into one string and hands it to parse. If reading or
 * parsing yields nothing, the map stays null and init runs again on the next lookup.
 */
package com.ixvonex.extractor.host.common

import appcontext.AppContext
import com.ixvonex.extractor.base.ytb.analysis.ITag
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import org.json.JSONArray
import org.json.JSONException

object ITagHelper {

    /**
     * Keyed by each record's itag, and a later duplicate code replaces an earlier one; stays null
     * until a parse returns entries.
     */
    private var iTagMap: MutableMap<String, ITag>? = null

    private const val FILE_NAME = "itag.json"

    private fun init() {
        var br: BufferedReader? = null
        val sb = StringBuilder()
        try {
            br = BufferedReader(InputStreamReader(AppContext.get().assets.open(FILE_NAME)))
            var line: String? = null
            // Lines are joined without separators; JSON treats line breaks as whitespace only.
            while (true) {
                line = br.readLine()
                if (line == null) {
                    break
                }
                sb.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            br?.close()
        }

        if (sb.isEmpty()) {
            return
        }
        parse(sb.toString())?.apply {
            if (this.isNotEmpty()) {
                iTagMap = HashMap<String, ITag>(this.size)
                this.forEach {
                    iTagMap!![it.itag] = it
                }
            }
        }
    }

    private fun parse(json: String): List<ITag>? {
        try {
            val jsonArray = JSONArray(json)
            // An empty array falls through to return null, the same as malformed JSON, so init
            // builds no map.
            if (jsonArray.length() > 0) {
                ArrayList<ITag>().apply {
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        ITag().apply {
                            // Missing keys take the optString and optBoolean defaults instead of
                            // throwing, but a non-object element makes getJSONObject throw and
                            // drops the whole list.
                            this.itag = jsonObject.optString("itag")
                            this.format = jsonObject.optString("format")
                            this.quality = jsonObject.optString("quality")
                            this.title = jsonObject.optString("title")
                            this.needMerge = jsonObject.optBoolean("need_merge")
                        }.also {
                            this.add(it)
                        }
                    }
                }.also {
                    return it
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    fun getItag(itag: String): ITag? {
        if (iTagMap == null || iTagMap!!.isEmpty()) {
            init()
        }
        return iTagMap?.get(itag)
    }
}
