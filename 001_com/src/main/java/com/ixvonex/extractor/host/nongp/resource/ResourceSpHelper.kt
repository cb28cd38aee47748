/*
 * Static accessors over the version values kept in VersionConfig; all three methods are
 * @Synchronized on this object, so calls among them run one at a time rather than interleaving.
 */
package com.ixvonex.extractor.host.nongp.resource

import kotlin.jvm.JvmStatic
import settings.VersionConfig

object ResourceSpHelper {
    /**
     * 获取文件的最新版本号
     */
    @JvmStatic
    @Synchronized
    fun getFileNewestVersion(): Long {
        return VersionConfig.newestVersion.get()
    }

    /**
     * 设置文件当前版本号
     */
    @JvmStatic
    @Synchronized
    fun setFileCurrentVersion(ver: Long) {
        VersionConfig.currentVersion.set(ver)
    }

    /**
     * 设置文件最新版本号
     */
    @JvmStatic
    @Synchronized
    fun setFileNewestVersion(ver: Long) {
        VersionConfig.newestVersion.set(ver)
    }
}
