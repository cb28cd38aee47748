package version

import androidx.core.content.pm.PackageInfoCompat
import app.BaseApp

object VersionUtil {
    /** The version code of the installed app. */
    @JvmStatic
    fun getVersion(): String =
        PackageInfoCompat.getLongVersionCode(BaseApp.app.packageManager.getPackageInfo(BaseApp.app.packageName, 0)).toString()
}
