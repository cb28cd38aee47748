/*
 * Hosts the settings home page as a flex-box list page and routes its navigation through the view
 * model's fragmentNavigationId. The overrides give the base page its layout, binding and
 * view-model ids. onPageCreated observes fragmentNavigationId: a non-zero id is navigated to from
 * the main settings destination and then reset to 0. A boolean intent extra can preset that id to
 * the search-bar settings page once.
 */
package com.ixvonex.module.settings_impl.main

import android.annotation.SuppressLint
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.module.settings_impl.R
import com.ixvonex.util.lifecycle.AutoClearedValue
import androidx.lifecycle.Observer
import timber.log.Timber
import ow.FlexLayoutConfigs
import ow.FlexListPage
import androidx.navigation.fragment.NavHostFragment
import vv.LayoutBinding
import vv.LayoutConfig
import wi.BaseFragment
import wv.ViewModel

class MainSettingsFragment : BaseFragment<MainSettingsViewModel>(), FlexListPage {

    override fun getItemLayout(): Int = 2131558619

    override fun getLayoutId(): Int = 2131558527

    override fun getBindingVariableId(): Int = LayoutBinding.ITEM

    override fun getDefaultVariableId(): Int = 31

    override fun getFragmentManagerOrNull(): FragmentManager? = null

    override fun getVariableId(): Int = LayoutBinding.EVENT_HANDLER

    override var dataBinding: ViewDataBinding by AutoClearedValue(ViewDataBinding::class, this, true) { unbind() }

    override fun createViewModel(): ViewModel = getFragmentViewModel(MainSettingsViewModel::class.java)


    override fun getViewModelId(): Int = 56

    override fun getLayoutConfig(): LayoutConfig = FlexLayoutConfigs.create(this)

    override fun getLayoutParamsInitializer(): (FlexboxLayout.LayoutParams) -> Unit {
        return FlexLayoutInitializer
    }

    /**
     * Applied to each child's FlexboxLayout.LayoutParams, giving it the parent's full width and a
     * height that wraps its content.
     */
    private object FlexLayoutInitializer : (FlexboxLayout.LayoutParams) -> Unit {
        override fun invoke(params: FlexboxLayout.LayoutParams) {
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onPageCreated() {
        val navigationObserver = Observer<Int> { id ->
            if (id != 0) {
                val controller = NavHostFragment.findNavController(this)
                val currentDestination = controller.currentDestination
                Timber.d("currentDestination: $currentDestination, time: ${System.currentTimeMillis()}")
                // Navigation only starts from the main settings destination. From anywhere else
                // the id stays set, the back stack is logged and an error is reported.
                if (currentDestination != null && currentDestination.id == R.id.settingsMainFragment) {
                    controller.navigate(id, null)

                    // Without this reset, LiveData would hand the same target to the observer
                    // again when the page becomes active, and it would navigate twice.
                    vm.fragmentNavigationId.setValue(0)
                } else {
                    controller.backStack.forEach { entry ->
                        Timber.d("entry: ${entry.destination}")
                    }
                    Timber.e(IllegalStateException("currentDestination error"))
                }
            }
        }
        vm.fragmentNavigationId.observe(this, navigationObserver)
        // 需要时跳转到搜索栏设置，并清除该参数
        activity?.intent?.extras?.getBoolean(KEY_OPEN_SEARCH_BAR_SETTING)?.apply {
            if (this) {
                activity?.intent?.removeExtra(KEY_OPEN_SEARCH_BAR_SETTING)
                vm.fragmentNavigationId.setValue(R.id.searchBarSettingFragment)
            }
        }
    }

    private companion object {
        private const val KEY_OPEN_SEARCH_BAR_SETTING = "key_open_search_bar_setting"
    }

}
