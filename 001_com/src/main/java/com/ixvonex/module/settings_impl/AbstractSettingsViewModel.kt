package com.ixvonex.module.settings_impl

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.BaseApp
import com.ixvonex.module.settings_impl.bean.IItemBean
import toast.ToastUtils

/**
 * The view model of a settings page: its [title], its rows ([groupData], built by [createSettingItems]) and the
 * click on a row ([onItemClick], after a switch row's state was flipped). A choice row opens the options page
 * through [onChoiceItemClick].
 */
abstract class AbstractSettingsViewModel : wv.ViewModel() {

    /** The page title (a string resource). */
    abstract val title: Int

    /** The page's id in the settings graph; 0 for none. */
    open val layoutId: Int get() = 0

    /** The rows of the page, (re)built from the settings by [reload]. */
    val groupData: LiveData<MutableList<IItemBean>> = MutableLiveData()

    /** The choice row whose options page is to open; null when none is pending. */
    val choiceItem = MutableLiveData<IItemBean?>()

    /** Id of a popup that the page is to open. */
    val popupId = MutableLiveData<Int>()

    override val items get() = groupData

    /** Builds the rows of the page from the settings as they are stored. */
    abstract fun createSettingItems(): MutableLiveData<MutableList<IItemBean>>

    /** A click on [item], the [position]-th row; a switch row already shows its new state. */
    open fun onItemClick(position: Int, item: IItemBean) {}

    /** Builds the rows again. */
    fun reload() {
        (groupData as MutableLiveData).value = createSettingItems().value
    }

    /** Opens the options page of the choice row [item]: the option picked there is saved as its value. */
    fun onChoiceItemClick(item: IItemBean) {
        choiceItem.value = item
    }

    fun showChoiceDialog(item: IItemBean) = onChoiceItemClick(item)

    fun showMessage(@StringRes id: Int) = ToastUtils.show(BaseApp.app.getText(id), Toast.LENGTH_SHORT, BaseApp.app)

    override fun onListItemClick(item: Any) {
        item as IItemBean
        item.switch?.let { item.switch = !it }
        onItemClick(groupData.value?.indexOf(item) ?: -1, item)
    }
}
