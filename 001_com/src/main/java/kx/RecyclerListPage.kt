package kx

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * A page that shows its view model's items in a RecyclerView, one row layout of [getLayoutIds] each, the list
 * bound at [getListVariableId]. For the sizes, -1 (and null) mean the default.
 */
interface RecyclerListPage {

    fun getLayoutIds(): IntArray

    fun getNavigationTarget(): Pair<Class<out Fragment>, Bundle>?

    fun getListVariableId(): Int

    fun getLayoutManager(): RecyclerView.LayoutManager?

    fun getItemDecoration(): RecyclerView.ItemDecoration?

    fun getSpanCount(): Int

    fun getSpacing(): Int

    fun getMarginTop(): Int

    fun getMarginBottom(): Int
}
