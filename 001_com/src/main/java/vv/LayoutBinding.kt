package vv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.ixvonex.extractor.host.nongp.R
import wv.ViewModel

/** A row of a list page: [title] is the string resource that the row shows. */
interface RowItem {
    val title: Int

    /** The row's second line; null for none. */
    val detail: CharSequence? get() = null

    /** The state of the row's switch; null for a row without one. */
    val switch: Boolean? get() = null

    /** The row's icon (a drawable); 0 for none. */
    val icon: Int get() = 0
}

/** A bound variable that fills the views of its layout itself, as a layout's binding expressions would. */
interface BindsViews {
    fun bindViews(root: View)
}

/**
 * The binding of a layout, written by hand since no data-binding compiler runs: it holds the variables set by
 * their BR ids, and binds a row's item ([ITEM], a [RowItem]) into the views `R.id.title`, `R.id.detail`,
 * `R.id.switch_view` and `R.id.icon` that the row has, and a click on the row into the view model set at
 * [EVENT_HANDLER] (after which the row shows the item's state again); a row whose item is a text shows it in `R.id.title`.
 */
class LayoutBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {

    private val variables = SparseArray<Any?>()
    private var pending = true

    fun getVariable(variableId: Int): Any? = variables[variableId]

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        variables.put(variableId, value)
        pending = true
        return true
    }

    override fun executeBindings() {
        pending = false
        for (i in 0 until variables.size()) (variables.valueAt(i) as? BindsViews)?.bindViews(root)
        (variables[ITEM] as? CharSequence)?.let { root.findViewById<TextView>(R.id.title)?.text = it }
        val item = variables[ITEM] as? RowItem ?: return
        root.findViewById<TextView>(R.id.title)?.setText(item.title)
        root.findViewById<TextView>(R.id.detail)?.run {
            text = item.detail
            visibility = if (item.detail == null) View.GONE else View.VISIBLE
        }
        root.findViewById<CompoundButton>(R.id.switch_view)?.run {
            isChecked = item.switch == true
            visibility = if (item.switch == null) View.GONE else View.VISIBLE
        }
        root.findViewById<ImageView>(R.id.icon)?.setImageResource(item.icon)
        val handler = variables[EVENT_HANDLER] as? ViewModel ?: return
        root.setOnClickListener {
            handler.onListItemClick(item)
            executeBindings()
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        pending = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = pending

    companion object {
        /** BR id of a row's item. */
        const val ITEM = 19

        /** BR id of the view model that handles a row's events. */
        const val EVENT_HANDLER = 9

        fun inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?): LayoutBinding =
            LayoutBinding(inflater.inflate(layoutId, parent, false))
    }
}
