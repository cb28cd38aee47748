package activation

import android.content.Context
import app.BaseApp
import java.util.Locale
import java.util.UUID

private val prefs get() = BaseApp.app.getSharedPreferences("activation", Context.MODE_PRIVATE)

/** The id of this install: made on first use, then kept. */
object ClientId {
    @JvmStatic
    fun get(): String = prefs.getString("client_id", null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString("client_id", it).apply() }
}

/** The activation data of this install, as kept in the app's preferences (a module service). */
interface ISPActivationDataReader {
    fun getChannel(): String
    fun getVersionName(): String
    fun getCountry(): String
    fun getSource(): String?
    fun getServer(): String?
    fun getExpireTime(): String?
    fun getCacheExpire(): String?
    fun getOnceInstallTime(): Long
    fun getInstallTime(): Long
}

/**
 * Reads the activation data from the preferences "activation"; until an activation is kept there, the channel is
 * empty, the version name and the install times are the package's, and the country is the device's.
 */
class SPActivationDataReader : ISPActivationDataReader {
    private val info get() = BaseApp.app.packageManager.getPackageInfo(BaseApp.app.packageName, 0)
    override fun getChannel() = prefs.getString("channel", null).orEmpty()
    override fun getVersionName() = prefs.getString("version_name", null) ?: info.versionName.orEmpty()
    override fun getCountry() = prefs.getString("country", null) ?: Locale.getDefault().country
    override fun getSource() = prefs.getString("source", null)
    override fun getServer() = prefs.getString("server", null)
    override fun getExpireTime() = prefs.getString("expire_time", null)
    override fun getCacheExpire() = prefs.getString("cache_expire", null)
    override fun getOnceInstallTime() = info.firstInstallTime
    override fun getInstallTime() = info.lastUpdateTime
}
