/*
 * Typed view of the update record that BaseUpdateInfo is built with under the names "update" and
 * "data_source_update_info"; each accessor reads one field through getFunction(), passing "" or 0
 * as the fallback value.
 */
package com.ixvonex.extractor.host.nongp.update

import remoteconfig.BaseUpdateInfo

class DataSourceUpdateInfo : BaseUpdateInfo("update", "data_source_update_info") {
    fun md5(): String {
        return getFunction().getString("md5", "")
    }

    override fun toString(): String {
        return "version_name: ${versionName()}, version_code: ${versionCode()}, md5: ${md5()}, url: ${url()}"
    }

    fun url(): String {
        return getFunction().getString("url", "")
    }

    fun versionCode(): Long {
        return getFunction().getLong("version_code", 0)
    }

    fun versionName(): String {
        return getFunction().getString("version_name", "")
    }
}
