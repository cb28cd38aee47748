/*
 * A debug settings page shown as a flex list. It navigates to whatever destination id the view
 * model publishes. The remaining overrides supply the layouts, binding variable ids and layout
 * config for the list.
 */
package com.ixvonex.module.settings_impl.debug

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import wi.BaseFragment
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.extractor.host.nongp.R
import com.ixvonex.util.lifecycle.AutoClearedValue
import androidx.lifecycle.Observer
import ow.FlexListPage as IFlexListConfig
import ow.FlexLayoutConfigs
import vv.LayoutBinding
import vv.LayoutConfig
import wv.ViewModel
import androidx.navigation.fragment.NavHostFragment
import timber.log.Timber

class DebugSettingsFragment : BaseFragment<DebugSettingsViewModel>(), IFlexListConfig {

    /**
     * AutoClearedValue clears the binding with the fragment's lifecycle and unbinds it through the
     * shared DataBindingReleaser.
     */
    override var dataBinding: ViewDataBinding by AutoClearedValue(ViewDataBinding::class, this, true, DataBindingReleaser.instance)

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigationId.observe(viewLifecycleOwner, object : Observer<Int?> {
            override fun onChanged(value: Int?) {
                // A value of 0 means no navigation is pending. It is also the value written back
                // after navigating.
                if (value != 0) {
                    val controller = NavHostFragment.findNavController(this@DebugSettingsFragment)
                    val currentDestination = controller.currentDestination
                    Timber.d("currentDestination: $currentDestination, time: ${System.currentTimeMillis()}")
                    // The fragment navigates only while this page is the current destination,
                    // which stops a repeat emission from navigating from another screen. After
                    // navigating it resets the id to 0, so the same request isn't handled again
                    // when the observer is re-attached.
                    if (currentDestination?.id == R.id.fragment_debug_settings) {
                        controller.navigate(value!!, null)
                        viewModel.navigationId.setValue(0)
                    } else {
                        // If the current destination is some other page, the fragment doesn't
                        // navigate. It logs every back-stack entry and an error.
                        controller.backStack.forEach { entry ->
                            Timber.d("entry: ${entry.destination}")
                        }
                        Timber.e(IllegalStateException("currentDestination error"))
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.fragment_debug_settings

    override fun getItemLayout(): Int = R.layout.settings_item_debug

    override fun getBindingVariableId(): Int = LayoutBinding.ITEM

    override fun getViewModelId(): Int = 56

    override fun getDefaultVariableId(): Int = 31

    override fun getVariableId(): Int = LayoutBinding.EVENT_HANDLER

    override fun getLayoutConfig(): LayoutConfig = FlexLayoutConfigs.create(this)

    /**
     * Returns no FragmentManager, so the list config gets none from this page.
     */
    override fun getFragmentManagerOrNull(): FragmentManager? = null

    override fun createViewModel(): ViewModel = getFragmentViewModel(DebugSettingsViewModel::class.java)

    /**
     * Every item's flexbox params go through the same shared initializer.
     */
    override fun getLayoutParamsInitializer(): (FlexboxLayout.LayoutParams) -> Unit =
        LayoutParamsInitializer.instance
}
