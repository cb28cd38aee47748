package ow

import android.view.LayoutInflater
import com.google.android.flexbox.FlexboxLayout
import vv.LayoutBinding

/** A page that shows its view model's items as rows of [getItemLayout] in a flexbox list. */
interface FlexListPage {

    fun getItemLayout(): Int

    /** BR id of a row's item. */
    fun getBindingVariableId(): Int

    /** BR id of the page in a row. */
    fun getDefaultVariableId(): Int

    /** BR id of the view model in a row. */
    fun getVariableId(): Int

    /** Sizes each row in the flexbox. */
    fun getLayoutParamsInitializer(): (FlexboxLayout.LayoutParams) -> Unit

    /** Replaces the rows of [list] with one bound row per item. */
    fun showItems(list: FlexboxLayout, items: List<Any>, viewModel: Any) {
        list.removeAllViews()
        val inflater = LayoutInflater.from(list.context)
        for (item in items) {
            val row = LayoutBinding.inflate(inflater, getItemLayout(), list)
            row.setVariable(getBindingVariableId(), item)
            row.setVariable(getDefaultVariableId(), this)
            row.setVariable(getVariableId(), viewModel)
            row.executePendingBindings()
            val params = row.root.layoutParams as FlexboxLayout.LayoutParams
            getLayoutParamsInitializer()(params)
            list.addView(row.root, params)
        }
    }
}
