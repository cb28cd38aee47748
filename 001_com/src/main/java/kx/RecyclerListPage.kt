package kx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vv.LayoutBinding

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

    /** Shows [items] in [list], one bound row of the first of [getLayoutIds] each (item and view model as on a flex list). */
    fun showItems(list: RecyclerView, items: List<Any>, viewModel: Any) {
        list.layoutManager = getLayoutManager() ?: LinearLayoutManager(list.context)
        list.adapter = object : RecyclerView.Adapter<Row>() {
            override fun getItemCount() = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Row(LayoutBinding.inflate(LayoutInflater.from(parent.context), getLayoutIds()[0], parent))

            override fun onBindViewHolder(holder: Row, position: Int) {
                holder.binding.setVariable(LayoutBinding.ITEM, items[position])
                holder.binding.setVariable(LayoutBinding.EVENT_HANDLER, viewModel)
                holder.binding.executePendingBindings()
            }
        }
    }

    class Row(val binding: LayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
