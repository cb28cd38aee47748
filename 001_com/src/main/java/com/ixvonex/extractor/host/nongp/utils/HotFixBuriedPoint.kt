/*
 * Sends tracking events for four hot-fix stages: copying a jar, downloading a jar, loading a jar
 * and loading a resource. Each stage has a begin, fail and succ method that calls log with the
 * stage's action code, a "type" pair and whatever version, scene, error or code pairs it was
 * given. log forwards every pair unchanged to BuriedPointSender.sendAction. Every pair value must
 * be a non-null String, so most nullable arguments are replaced by an empty string before sending.
 */
package com.ixvonex.extractor.host.nongp.utils

import android.text.TextUtils
import com.ixvonex.extractor.host.nongp.bean.JarInfo
import buriedpoint.IBuriedPoint
import buriedpoint.BuriedPointSender
import kotlin.jvm.JvmStatic

/**
 * 热修中相关的埋点
 */
object HotFixBuriedPoint: IBuriedPoint {
    private const val COPY_JAR_ACTION = "copy_jar"
    private const val DOWNLOAD_JAR_ACTION = "download_jar"
    private const val LOAD_JAR_ACTION = "load_jar"
    private const val LOAD_RES_ACTION = "load_res"

    @JvmStatic
    fun copyFile(fileName: String) {
        log(COPY_JAR_ACTION,
            "type" to "begin",
            "jar_ver" to fileName
        )
    }

    @JvmStatic
    fun copyFileFail(fileName: String, error: String) {
        log(COPY_JAR_ACTION,
            "type" to "fail",
            "error" to error,
            "jar_ver" to fileName
        )
    }

    @JvmStatic
    fun copyFileSucc(fileName: String) {
        log(COPY_JAR_ACTION,
            "type" to "succ",
            "jar_ver" to fileName
        )
    }

    @JvmStatic
    fun downloadJar(ver: String?) {
        // TextUtils.isEmpty is true for both null and "", so ver!! only runs on a non-null,
        // non-empty value, and a null ver is sent as an empty jar_ver.
        log(
            DOWNLOAD_JAR_ACTION,
            "type" to "begin",
            "jar_ver" to if (TextUtils.isEmpty(ver)) "" else ver!!
        )
    }

    @JvmStatic
    fun downloadJarFail(error: String?, ver: String?) {
        log(
            DOWNLOAD_JAR_ACTION,
            "type" to "fail",
            "jar_ver" to if (TextUtils.isEmpty(ver)) "" else ver!!,
            "error" to if (TextUtils.isEmpty(error)) "" else error!!
        )
    }

    @JvmStatic
    fun downloadJarSucc(ver: String?) {
        log(
            DOWNLOAD_JAR_ACTION,
            "type" to "succ",
            "jar_ver" to if (TextUtils.isEmpty(ver)) "" else ver!!
        )
    }

    @JvmStatic
    fun getExceptionInfo(e: Exception?): String {
        // Prefers the message but falls back to the simple class name when the message is null or
        // empty. For example, a NullPointerException with no message yields
        // "NullPointerException", and a null exception yields "".
        return if (e == null) "" else if (TextUtils.isEmpty(e.message)) e.javaClass.simpleName else e.message!!
    }

    @JvmStatic
    fun loadJar() {
        log(LOAD_JAR_ACTION,
            "type" to "begin"
        )
    }

    @JvmStatic
    fun loadJarFail(resultCode: Int, msg: String?, jarInfo: JarInfo?) {
        // With a null jarInfo, jarInfo?.version is null and toString() turns it into the text
        // "null" for jar_ver, while jar_info falls back to "" through the elvis operator.
        log(LOAD_JAR_ACTION,
            "type" to "fail",
            "jar_ver" to jarInfo?.version.toString(),
            "code" to resultCode.toString(),
            "msg" to if (TextUtils.isEmpty(msg)) "" else msg!!,
            "jar_info" to (jarInfo?.toString() ?: "")
        )
    }

    @JvmStatic
    fun loadJarSucc(jarInfo: JarInfo?) {
        log(LOAD_JAR_ACTION,
            "type" to "succ",
            "jar_ver" to jarInfo?.version.toString()
        )
    }

    @JvmStatic
    fun loadRes(scene: String, resource: String) {
        log(LOAD_RES_ACTION,
            "type" to "begin",
            "scene" to scene,
            "jar_ver" to resource
        )
    }

    @JvmStatic
    fun loadResFail(scene: String, resource: String, error: String) {
        log(LOAD_RES_ACTION,
            "type" to "fail",
            "scene" to scene,
            "jar_ver" to resource,
            "error" to error
        )
    }

    @JvmStatic
    fun loadResSucc(scene: String, resource: String) {
        log(LOAD_RES_ACTION,
            "type" to "succ",
            "scene" to scene,
            "jar_ver" to resource
        )
    }

    override fun log(actionCode: String, vararg pairs: Pair<String, String>) {
        BuriedPointSender.sendAction(actionCode, *pairs)
    }

}
