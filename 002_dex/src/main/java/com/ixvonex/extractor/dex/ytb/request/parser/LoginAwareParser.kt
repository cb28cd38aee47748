/*
 * Runs one service response through a shared parse routine, where subclasses supply user, guest
 * and error parsing and this class handles timing, tracking and stamping the result. parse holds a
 * mutex for its whole run, so logTag and loggedIn belong to one request at a time while parseUser
 * or parseGuest read them and may set loggedIn through updateLoggedIn. The order is: reset state
 * and cached params, pick user or guest parsing, and turn any non-cancellation failure into
 * handleError's JSON. After that, the result is validated and tracked, login state is saved, and
 * serviceName and unauthorized are added.
 */
package com.ixvonex.extractor.dex.ytb.request.parser

import android.os.SystemClock
import android.text.TextUtils
import com.google.gson.JsonObject
import com.ixvonex.extractor.base.http.HotFixResponse
import com.ixvonex.extractor.dex.common.account.login.LoginManager
import com.ixvonex.extractor.dex.common.parse.ParseTracker
import com.ixvonex.extractor.dex.common.parse.YoutubeParamsMap
import com.ixvonex.extractor.dex.common.parse.mapper.toMap
import com.ixvonex.extractor.dex.common.report.ErrorReporter
import com.ixvonex.extractor.dex.common.request.RequestUtils
import com.ixvonex.extractor.dex.common.response.check.ResponseValidator
import com.ixvonex.extractor.dex.common.util.LogManager
import com.ixvonex.extractor.dex.common.util.getInt
import com.ixvonex.extractor.dex.common.util.getObject
import com.ixvonex.extractor.dex.common.util.getString
import com.ixvonex.extractor.dex.ytb.request.ResponseParser
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONException
import java.util.concurrent.CancellationException

abstract class LoginAwareParser : ResponseParser {
    /**
     * Service name of the request being parsed, set only by parse, so subclasses can read it but
     * not change it.
     */
    protected var logTag: String = ""
        private set
    protected var loggedIn: String = ""

    // Held across suspension, so that one parse at a time uses logTag and loggedIn.
    private val mutex = Mutex()

    override suspend fun parse(
        request: JsonObject,
        response: HotFixResponse
    ): JsonObject = mutex.withLock {
        logTag = RequestUtils.getServiceName(request)
        loggedIn = ""
        // Clear the cached params of this service before parsing
        YoutubeParamsMap.getInstance()[YoutubeParamsMap.PRIMARY_KEY_PREFIX + logTag] = ""
        YoutubeParamsMap.getInstance()[YoutubeParamsMap.SECONDARY_KEY_PREFIX + logTag] = ""
        val start = SystemClock.elapsedRealtime()
        ParseTracker.begin(request)
        LogManager.of(logTag).info("parse begin")
        val data =
            try {
                // A null body makes this throw, which lands in the Throwable branch and goes
                // through handleError like any other failure.
                val response = response.getResponse()!!
                if (RequestUtils.isUserRequest(request)) {
                    parseUser(request, response)
                } else
                    parseGuest(request, response)
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of becoming an error
                // result.
                throw e
            } catch (t: Throwable) {
                // This is the HotFixResponse parameter again, because the try block's string is
                // out of scope here; a null or empty body is replaced with placeholder text.
                var res = response.getResponse()
                if (TextUtils.isEmpty(res)) {
                    res = "response is empty"
                }
                // The message joins the exception's simple class name and its message, for example
                // "IllegalStateException>>bad json".
                handleError(
                    -10010000,
                    t::class.java.simpleName + ">>" + t.localizedMessage,
                    res!!
                )
            }
        val duration = SystemClock.elapsedRealtime() - start
        // code and msg are read from the top level of the result, whether it came from a subclass
        // parser or from handleError.
        if (!ResponseValidator.isValid(data)) {
            LogManager.of(logTag).debug("parse error: code = ${data.getInt("code")}, msg = ${data.getString("msg")}")
            ParseTracker.error(
                request, data.getInt("code"),
                data.getString("msg"), start, loggedIn
            )
        } else {
            LogManager.of(logTag).info("parse success, hasContent: ${ParseTracker.hasContent(data)}")
            ParseTracker.success(request, data, duration, loggedIn)
        }
        LogManager.of(logTag).debug("parse finish, loggedIn: $loggedIn, login: ${RequestUtils.getLogin(request)}")
        // Computed from this parse's loggedIn and the request's login value; it is also written
        // into the result's data object below.
        val unauthorized = LoginManager.checkUnauthorized(
            loggedIn,
            RequestUtils.getLogin(request)
        )
        // `loggedIn` is reset at the start of `parse`, so it holds only what this parse's
        // `updateLoggedIn` call set. It is only persisted when non-empty.
        if (loggedIn.isNotEmpty()) {
            LoginManager.saveLoggedIn(loggedIn)
            LoginManager.saveUnauthorized(unauthorized)
        }
        data.addProperty("serviceName", RequestUtils.getServiceName(request))
        // When `data` holds no object, it is left as it is.
        data.getObject("data")
            ?.also { it.addProperty("unauthorized", unauthorized) }
            ?.let { data.add("data", it) }
        data
    }

    fun updateLoggedIn(json: Any) {
        // A null or empty "logged_in" reports the raw json and falls back to LoginManager's
        // default value.
        var value = json.toMap()["logged_in"] as String?
        if (value.isNullOrEmpty()) {
            ErrorReporter().report(
                logTag,
                json.toString(),
                "parse error: loggedIn isNullOrEmpty"
            )
            value = LoginManager.defaultLoggedIn()
        }
        loggedIn = value
        // This log uses the class name as its tag, not logTag.
        LogManager.of(javaClass.name).info("parse loggedIn: $loggedIn")
    }

    /**
     * Called with the non-null body string when RequestUtils.isUserRequest is true; otherwise
     * parseGuest gets it.
     */
    abstract suspend fun parseUser(request: JsonObject, response: String): JsonObject

    @Throws(JSONException::class)
    abstract suspend fun parseGuest(request: JsonObject, response: String): JsonObject

    /**
     * Its result goes through the same validation, tracking and stamping as a normal parse result.
     */
    abstract suspend fun handleError(
        code: Int,
        msg: String,
        response: String
    ): JsonObject

    companion object
}
