package store

import android.content.Context
import androidx.annotation.StringRes
import app.BaseApp

/** The settings: values kept in the app's SharedPreferences "settings", under keys named by string resources. */
object SettingsStore {
    private val prefs get() = BaseApp.app.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** The key named by the string resource [id] (its resource name). */
    @JvmStatic
    fun getKey(@StringRes id: Int): String = BaseApp.app.resources.getResourceEntryName(id)

    fun get(key: String): Any? = prefs.all[key]

    /** The store itself, under the name some pages read it by. */
    @JvmStatic
    fun getStore() = this

    fun putInt(key: String, value: Int) = put(key, value)

    fun put(key: String, value: Any) {
        prefs.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }
}

/**
 * One setting: its value in [SettingsStore] under [key], [default] until set. A settings row's setting is keyed by
 * the row's title, so the options page saves a choice under the key of its row.
 */
class SettingsEntry<T : Any>(val key: String, private val default: T) {
    constructor(@StringRes keyId: Int, default: T) : this(SettingsStore.getKey(keyId), default)

    @Suppress("UNCHECKED_CAST")
    fun get(): T = SettingsStore.get(key) as T? ?: default

    fun set(value: T) = SettingsStore.put(key, value)

    fun setValue(value: T) = set(value)

    fun getString(): String = get().toString()

    fun getBoolean(): Boolean = get() as Boolean

    fun setBoolean(value: Boolean) = SettingsStore.put(key, value)
}
