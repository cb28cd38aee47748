package settingsbase

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.extractor.host.nongp.R
import com.ixvonex.module.settings_impl.AbstractSettingsViewModel
import com.ixvonex.module.settings_impl.debug.LayoutParamsInitializer
import ns.OptionsArgs
import ow.FlexLayoutConfigs
import ow.FlexListPage
import toast.ToastUtils
import vv.LayoutBinding
import vv.LayoutConfig
import wi.BaseFragment

/**
 * The base of the settings pages: the page title over a list of the view model's rows, built again each time the
 * page's view is made. A choice row opens the options page; [observeData] is where a page observes its view model.
 */
abstract class BaseSettingsFragment<VM : AbstractSettingsViewModel> : BaseFragment<VM>(), FlexListPage {

    fun <T : ViewModel> obtainViewModel(cls: Class<T>): T = getFragmentViewModel(cls)

    /** Called when the page is created, to observe the view model. */
    open fun observeData() {}

    fun showToast(@StringRes id: Int) = ToastUtils.show(getText(id), Toast.LENGTH_SHORT, requireContext())

    override fun getLayoutId(): Int = R.layout.settings_page

    override fun getItemLayout(): Int = R.layout.settings_item

    override fun getViewModelId(): Int = 56

    override fun getBindingVariableId(): Int = LayoutBinding.ITEM

    override fun getDefaultVariableId(): Int = 31

    override fun getVariableId(): Int = LayoutBinding.EVENT_HANDLER

    override fun getFragmentManagerOrNull(): FragmentManager? = null

    override fun getLayoutConfig(): LayoutConfig = FlexLayoutConfigs.create(this)

    override fun getLayoutParamsInitializer(): (FlexboxLayout.LayoutParams) -> Unit = LayoutParamsInitializer.instance

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.reload()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onPageCreated() {
        requireView().findViewById<TextView>(R.id.page_title).setText(viewModel.title)
        viewModel.choiceItem.observe(viewLifecycleOwner) { item ->
            if (item != null) {
                viewModel.choiceItem.value = null
                NavHostFragment.findNavController(this).navigate(R.id.optionsListFragment, OptionsArgs(item).toBundle())
            }
        }
        observeData()
    }
}
