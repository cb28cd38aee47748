/*
 * Shows a single-choice option list for one setting and closes once an option is picked. The
 * setting's IItemBean arrives in the navigation arguments and is handed to the view model in
 * createViewModel. onPageCreated pairs a description array with a value array into OptionItem
 * rows, marks the row that matches the current value, and publishes the rows and the selected
 * index. When OptionsViewModel sets picked, this page is popped off the back stack.
 */
package com.ixvonex.module.settings_impl.options

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import kx.RecyclerListPage
import ns.OptionItem
import ns.OptionsArgs
import ow.FlexLayoutConfigs as ListLayoutConfigs
import vv.LayoutConfig
import wi.BaseFragment
import wv.ViewModel

class OptionsListFragment : BaseFragment<OptionsViewModel>(), RecyclerListPage {

    override fun getLayoutIds(): IntArray = intArrayOf(2131558624)

    /**
     * The arguments are read lazily, on the first access of value; a fragment opened without
     * arguments throws IllegalStateException at that point.
     */
    private val navArgs = NavArgsLazy(OptionsArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun getNavigationTarget(): Pair<Class<out Fragment>, Bundle>? = null

    /**
     * Reads vm.itemBean, which is lateinit and only assigned in createViewModel, so
     * createViewModel must have run first.
     */
    override fun onPageCreated() {
        vm.run {
            itemBean.run {
                titleId = title

                val descArray = switchUtil.getStringList(descArrayId)
                val valueArray = switchUtil.getStringList(valueArrayId)
                // Descriptions and values are paired by index, so unequal lengths abort before any
                // row is built.
                if (descArray.size != valueArray.size) {
                    throw RuntimeException("size must be equal")
                }
                val selected = value
                val optionItems: MutableList<OptionItem> = mutableListOf()
                for (i in valueArray.indices) {
                    val selectedIconId: Int
                    // A row matches when its value equals the current value or contains it. Only a
                    // match found while switchUtil.selectedIndex is still negative gets icon
                    // 2131231168 and is recorded. For example, with current value "b" and values
                    // ["a","b","bc"], index 1 is marked and stored, and "bc" also matches but gets
                    // 2131231169.
                    if (selected == valueArray[i] || valueArray[i].contains(selected)) {
                        if (switchUtil.selectedIndex < 0) {
                            selectedIconId = 2131231168
                            switchUtil.selectedIndex = i
                        } else {
                            selectedIconId = 2131231169
                        }
                    } else {
                        selectedIconId = 2131231169
                    }
                    optionItems.add(OptionItem(title, selectedIconId, descArray[i], valueArray[i]))
                }
                items.setValue(optionItems)
                // Posted rather than set, so observers get the index on a later main-thread pass,
                // after items already holds the rows.
                selectedIndex.postValue(switchUtil.selectedIndex)
            }
        }
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        vm.picked.observe(viewLifecycleOwner) { NavHostFragment.findNavController(this).popBackStack() }
    }

    override fun getLayoutId(): Int = 2131558530

    override fun getViewModelId(): Int = 56

    override fun getListVariableId(): Int = 32

    override fun getLayoutManager(): RecyclerView.LayoutManager? = null

    override fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun getSpanCount(): Int = -1

    override fun getSpacing(): Int = -1

    override fun getMarginTop(): Int = -1

    override fun getMarginBottom(): Int = -1

    override fun getFragmentManagerOrNull(): FragmentManager? = null

    override fun createViewModel(): ViewModel {
        return getFragmentViewModel(OptionsViewModel::class.java).apply {
            itemBean = navArgs.value.itemBean
        }
    }

    override fun getLayoutConfig(): LayoutConfig = ListLayoutConfigs.create(this)
}
