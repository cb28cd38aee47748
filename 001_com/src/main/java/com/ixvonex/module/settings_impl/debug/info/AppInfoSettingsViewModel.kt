/*
 * Backs the app info debug screen by gathering version, activation, device and bucket data into
 * read-only text rows, two of which, country and bucket id, can be edited. A click on either row
 * must first pass checkDebugAccess; if it does, the view model posts an InputState whose onOk
 * points at onCountryChange or onBucketIdChange. Those handlers check the text, store the
 * override, call reload(), ask IConfigUpdater to update and broadcast an event; bad input only
 * shows a toast.
 */
package com.ixvonex.module.settings_impl.debug.info

import activation.ClientId
import activation.ISPActivationDataReader
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.BaseApp
import bucket.BucketProvider
import com.ixvonex.extractor.host.nongp.R
import com.ixvonex.module.settings_impl.AbstractSettingsViewModel
import com.ixvonex.module.settings_impl.bean.IItemBean
import configupdate.IConfigUpdater
import debugconfig.DebugConfig
import device.DeviceUtils
import event.Event
import extensions.app_broadcastEvent
import io.github.prototypez.appjoint.AppJoint
import items.TextItem
import java.text.SimpleDateFormat
import java.util.Locale
import store.SettingsStore
import text.toText
import toast.ToastUtils
import version.VersionUtil

class AppInfoSettingsViewModel : AbstractSettingsViewModel() {

    override val title: Int get() = titleRes

    private var titleRes = 2131951862

    override val layoutId: Int get() = 0

    val stateData = MutableLiveData<Event<State>>()

    /**
     * Each value is read once, when the list is built; nullable activation fields become an empty
     * string, and the country row shows a non-empty DebugConfig.country override ahead of the
     * activation reader's own country.
     */
    override fun createSettingItems(): MutableLiveData<MutableList<IItemBean>> {
        val activationDataReader = AppJoint.service(ISPActivationDataReader::class.java)
        // Both install times are formatted as yyyy-MM-dd HH:mm:ss using the device's default
        // locale and time zone.
        return MutableLiveData(
            mutableListOf<IItemBean>(
                TextItem(2131951864, VersionUtil.getVersion()),
                TextItem(2131951874, DebugConfig.subVersion.get().toString()),
                TextItem(2131951861, activationDataReader.getChannel()),
                TextItem(2131951863, activationDataReader.getVersionName()),
                TextItem(2131951871, ClientId.get()),
                TextItem(2131951873,
                    DebugConfig.country.get().takeIf { it.isNotEmpty() } ?: activationDataReader.getCountry()),
                TextItem(2131951870, BucketProvider.instance.getBucketId().toString()),
                TextItem(2131951875, activationDataReader.getSource() ?: ""),
                TextItem(2131951886, activationDataReader.getServer() ?: ""),
                TextItem(2131951860, activationDataReader.getExpireTime() ?: ""),
                TextItem(2131951878, activationDataReader.getCacheExpire() ?: ""),
                TextItem(2131951879,
                    (SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(activationDataReader.getOnceInstallTime()))),
                TextItem(2131951885,
                    (SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(activationDataReader.getInstallTime()))),
                TextItem(2131951880, DeviceUtils.getCurrentModeStr(BaseApp.app)),
                TextItem(2131951877, DeviceUtils.getScreenWidth(BaseApp.app))
            )
        )
    }

    override fun onItemClick(position: Int, item: IItemBean) {
        super.onItemClick(position, item)

        when (item.title) {
            2131951873 -> {
                // The country prompt is prefilled with the row's displayed value, so it shows the
                // override if one was set when the list was built.
                if (checkDebugAccess()) {
                    stateData.setValue(Event(
                        State.InputState(
                            title = item.title.toText(),
                            defValue = item.value,
                            onOk = ::onCountryChange
                        )
                    ))
                }
            }
            2131951870 -> {
                if (checkDebugAccess()) {
                    // Unlike the country row, the prefill is read from
                    // BucketProvider.currentBucketId() at click time rather than taken from the
                    // row.
                    stateData.setValue(Event(
                        State.InputState(
                            title = item.title.toText(),
                            defValue = BucketProvider.currentBucketId().toString(),
                            onOk = ::onBucketIdChange
                        )
                    ))
                }
            }
        }
    }

    /** 检查 debug 权限 */
    fun checkDebugAccess(): Boolean {
        // Returns true with no side effect when debug mode is on; otherwise it posts ConfirmDebug
        // so the fragment can offer to enable it, and returns false, so the click opens no prompt.
        return if (!DebugConfig.debugMode.get()) {
            // 没有 debug 权限, 弹窗显示
            stateData.setValue(Event(State.ConfirmDebug.instance))
            false
        } else true
    }

    private fun onCountryChange(country: String) {
        // Upper-cased with Locale.US so the result does not depend on the device language, e.g.
        // "de" becomes "DE"; it is accepted only if it appears in R.array.country_codes.
        val upperCountry = country.toUpperCase(Locale.US)
        val acceptedCountries = BaseApp.app.resources.getStringArray(R.array.country_codes)
        val checkedCountry = upperCountry.takeIf { acceptedCountries.contains(it) }

        if (checkedCountry != null) {
            // The override is stored first, ahead of reload(), the config update and the
            // broadcast.
            DebugConfig.country.set(checkedCountry)
            reload()
            AppJoint.service(IConfigUpdater::class.java).update()
            app_broadcastEvent(2131951884)
        } else {
            ToastUtils.show("Cou not support", Toast.LENGTH_LONG, BaseApp.app)

        }
    }

    private fun onBucketIdChange(inputBucketId: String) {

        // Only integers from 0 to 99 are accepted: "42" gives 42, while "100", "-1", "abc" or the
        // empty string from the Call button give null and end in the toast.
        val bucketId = inputBucketId.toIntOrNull()
            ?.takeIf { it in 0..99 }

        if (bucketId != null) {
            // The id is written both to DebugConfig.bucketConfig and to SettingsStore under
            // key_debug_bucket, followed by the same reload, update and broadcast steps as a
            // country change.
            DebugConfig.bucketConfig.bucketId.setValue(bucketId)
            SettingsStore.getStore().putInt(SettingsStore.getKey(R.string.key_debug_bucket), bucketId)
            reload()
            AppJoint.service(IConfigUpdater::class.java).update()
            app_broadcastEvent(2131951884)
        } else {
            ToastUtils.show("BucketId not support ", Toast.LENGTH_LONG, BaseApp.app)
        }

    }

    sealed class State {
        class ConfirmDebug private constructor() : State() {
            companion object {
                val instance = ConfirmDebug()
            }
        }

        /**
         * Carries the prompt's title, its prefilled text and the callback that receives the
         * entered string.
         */
        class InputState(
            val title: CharSequence,
            val defValue: String,
            val onOk: (String) -> Unit
        ) : State()
    }
}
