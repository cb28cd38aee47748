/*
 * Turns a nullable c0 into a HotFixResponse. Null input gets code 10001. When response.f() is
 * true, toHotFixResponse copies response.c, the headers from handleHeaders and the body text,
 * using 10002 for a null body and 10003 for an OutOfMemoryError. Otherwise response.c, response.d
 * and the text from response.g?.j() go into a Non200Exception, which handleException2Msg flattens
 * into the message string.
 */
package com.ixvonex.extractor.host.common.http

import com.ixvonex.extractor.base.http.HotFixResponse
import hz.c0
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.TreeSet
import org.json.JSONArray
import org.json.JSONObject

object HotFixResponseWrapper {
    @JvmStatic
    fun parseResponse(response: c0?): HotFixResponse {
        if (response == null) {
            val hotFixResponse = HotFixResponse()
            hotFixResponse.isSuccessful = false
            hotFixResponse.code = 10001
            hotFixResponse.response = "response is null"

            return hotFixResponse
        }

        return if (response.f()) {
            toHotFixResponse(response)
        } else {
            val hotFixResponse = HotFixResponse()
            hotFixResponse.isSuccessful = false
            hotFixResponse.code = response.c

            val responseExp = try {
                Non200Exception(response.c, response.d, response.g?.j())
            } catch (e: IOException) {
                e.printStackTrace()
                // If reading that text throws IOException, the code becomes 10000 minus
                // response.c, so 404 gives 9596, and the exception message takes the place of
                // response.d.
                val code = 10000 - response.c
                Non200Exception(code, e.message, "response exception")
            }

            hotFixResponse.response = handleException2Msg(responseExp)

            hotFixResponse
        }
    }


    /**
     * Null or empty input gives "". Text starting with "{" or "[" is re-serialized by org.json
     * without its original spacing. Text that fails to parse, or starts with anything else, comes
     * back unchanged.
     */
    private fun parseResponse(response: String?): String {
        if (response.isNullOrEmpty()) return ""
        if (response.startsWith("{") || response.startsWith("[")) {
            return try {
                if (response.startsWith("{")) {
                    JSONObject(response).toString()
                } else {
                    JSONArray(response).toString()
                }
            } catch (e: Exception) {
                response
            }
        }
        return response
    }

    private fun toHotFixResponse(response: c0): HotFixResponse {
        val hotFixResponse = HotFixResponse()
        hotFixResponse.code = response.c
        hotFixResponse.header = handleHeaders(response)

        val body = response.g

        if (body == null) {
            hotFixResponse.code = 10002
            hotFixResponse.setResponse("response body is null")
            hotFixResponse.isSuccessful = false
        } else {
            try {
                hotFixResponse.setResponse(body.j())
                hotFixResponse.isSuccessful = true
            } catch (exp: OutOfMemoryError) {
                hotFixResponse.response = exp.javaClass.name
                hotFixResponse.code = 10003
                hotFixResponse.isSuccessful = false
            }
        }

        return hotFixResponse
    }

    /**
     * fetch response header info
     */
    private fun handleHeaders(response: c0): Map<String, String> {
        val headerMap = HashMap<String, String>()
        val headers = response.f
        var existingCookies = ""
        // Case-insensitive ordering merges names that differ only in case, so "Content-Type" and
        // "content-type" yield one entry spelled as first added.
        val names = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)

        headers.h().let {
            repeat(it) { i ->
                names.add(headers.e(i))
            }
        }

        // 同key优化
        for (name in Collections.unmodifiableSet(names)) {
            val value = response.d(name) ?: continue

            // Each value from response.f.k(name) is appended after "; ", keeping only the text
            // before its first ";". So "a=1; Path=/" and "b=2" become "a=1; b=2", stored under the
            // lowercase key.
            if (name.lowercase(Locale.US) == "set-cookie") {
                existingCookies = headerMap["set-cookie"] ?: ""
                val builder = StringBuilder(existingCookies)
                val cookies = response.f.k(name)

                for (cookie in cookies) {
                    if (builder.isNotEmpty()) builder.append("; ")
                    if (cookie.contains(";")) {
                        builder.append(cookie.split(";")[0])
                    } else {
                        builder.append(cookie)
                    }
                }
                headerMap["set-cookie"] = builder.toString()
                continue
            }

            headerMap[name] = value
        }
        return headerMap
    }

    private fun handleException2Msg(e: Non200Exception): String {
        // For example, Non200Exception(404, "Not Found", "{ }") yields "404, response: {}>>msg:
        // Not Found".
        return e.code.toString() + ", response: " + parseResponse(e.response) + ">>msg: " + e.message
    }

    /**
     * Built here and handed to handleException2Msg rather than thrown.
     */
    class Non200Exception(var code: Int = -1, message: String?, var response: String? = "") : Exception(message)

}
