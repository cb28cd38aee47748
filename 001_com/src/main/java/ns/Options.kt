package ns

import android.os.Bundle
import androidx.navigation.NavArgs
import app.BaseApp
import com.ixvonex.module.settings_impl.bean.IItemBean
import vv.RowItem

/** The arguments of the options page: the choice row whose options it lists. */
class OptionsArgs(val itemBean: IItemBean) : NavArgs {
    fun toBundle() = Bundle().apply { putSerializable(ITEM_BEAN, itemBean) }

    companion object {
        private const val ITEM_BEAN = "itemBean"

        @JvmStatic
        fun fromBundle(bundle: Bundle) = OptionsArgs(bundle.getSerializable(ITEM_BEAN) as IItemBean)
    }
}

/** An option of a choice row titled [title]: its text [desc] and the [value] saved when it is picked. */
class OptionItem(override val title: Int, iconId: Int, val desc: String, val value: String) : RowItem {
    override var icon: Int = iconId
        private set

    override val detail: CharSequence get() = desc

    fun setIconId(iconId: Int) {
        icon = iconId
    }
}

/** Reads the options of choice rows; [selectedIndex] is the option marked as chosen (-1 before). */
class BCSwitchUtil {
    var selectedIndex = -1

    fun getStringList(arrayId: Int): List<String> = BaseApp.app.resources.getStringArray(arrayId).toList()
}
