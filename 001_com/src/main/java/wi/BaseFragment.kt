package wi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.extractor.host.nongp.R
import kx.RecyclerListPage
import ow.FlexListPage
import viewmodel.ViewModelHelper
import vv.LayoutConfig
import wv.ViewModel

/**
 * The base of the pages: inflates the layout of [getLayoutConfig], binds [vm] and the config's variables into it,
 * shows the view model's items in the page's `R.id.flex_list` when the page is a [FlexListPage] (in its
 * `R.id.recycler_list` when it is a [RecyclerListPage]), then calls [onPageCreated].
 */
abstract class BaseFragment<VM : ViewModel> : Fragment() {

    /** The page's view model, made by [createViewModel] on first use. */
    @Suppress("UNCHECKED_CAST")
    val vm: VM by lazy { createViewModel() as VM }

    /** The same view model, under the name some pages read it by. */
    val viewModel: VM get() = vm

    /** The binding of the page's layout. */
    open lateinit var dataBinding: ViewDataBinding

    abstract fun createViewModel(): ViewModel

    open fun getLayoutId(): Int = getLayoutConfig().layoutId

    /** BR id that the view model is bound to. */
    open fun getViewModelId(): Int = getLayoutConfig().variableId

    /** The fragment manager for rows that hold fragments; null when none do. */
    open fun getFragmentManagerOrNull(): FragmentManager? = null

    /** The layout config of the page. */
    abstract fun getLayoutConfig(): LayoutConfig

    /** Called when the page's view is created and bound. */
    open fun onPageCreated() {}

    /** The view model of class [cls] held by this fragment. */
    fun <T : androidx.lifecycle.ViewModel> getFragmentViewModel(cls: Class<T>): T = ViewModelHelper.getViewModel(this, cls)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = getLayoutConfig().inflate(inflater, container, vm)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<FlexboxLayout>(R.id.flex_list)
        if (this is FlexListPage && list != null) {
            vm.items?.observe(viewLifecycleOwner) { items -> showItems(list, items, vm) }
        }
        val recycler = view.findViewById<RecyclerView>(R.id.recycler_list)
        if (this is RecyclerListPage && recycler != null) {
            vm.items?.observe(viewLifecycleOwner) { items -> showItems(recycler, items, vm) }
        }
        onPageCreated()
    }
}
