package com.ixvonex.module.settings_impl.debug

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import basefragment.BaseFragment
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.extractor.host.nongp.R
import com.ixvonex.util.lifecycle.AutoClearedValue
import e2.f0_2
import flexlist.IFlexListConfig
import flexlist.defaultLayoutConfig
import layoutconfig.LayoutConfig
import mvvm.ViewModel
import q3.y_2

class DebugSettingsFragment : BaseFragment<DebugSettingsViewModel>(), IFlexListConfig {

    override var dataBinding: ViewDataBinding by AutoClearedValue(ViewDataBinding::class, this, true, DataBindingReleaser.instance)

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A navigationId of 0 means nothing is pending; any other value is handled once and then
        // reset.
        viewModel.navigationId.f(O0(), object : f0_2<Int?> {
            override fun d(value: Int?) {
                if (value != 0) {
                    val controller = y_2.b(this@DebugSettingsFragment)
                    val currentDestination = controller.c()
                    g00.a.d.h("currentDestination: $currentDestination, time: ${System.currentTimeMillis()}")
                    // Handled only while the current destination is this screen. Otherwise the
                    // controller's entries are logged, an error is reported, and navigationId
                    // keeps its value.
                    if (currentDestination?.c == R.id.fragment_debug_settings) {
                        controller.e(value!!, null)
                        // Resetting to 0 stops a redelivered value, such as after view recreation,
                        // from being handled again.
                        viewModel.navigationId.k(0)
                    } else {
                        controller.h.forEach { entry ->
                            g00.a.d.h("entry: ${entry.b}")
                        }
                        g00.a.d.e(IllegalStateException("currentDestination error"))
                    }
                }
            }
        })
    }

    override val layoutId: Int = R.layout.fragment_debug_settings

    override fun getItemLayout(): Int = R.layout.settings_item_debug

    override fun getItemVariableId(): Int = 19

    override fun getAdapterVariableId(): Int = 56

    override fun getFragmentVariableId(): Int = 31

    override fun getViewModelId(): Int = 9

    override fun getScope(): LayoutConfig = defaultLayoutConfig()

    override fun getFragmentManagerOrNull(): FragmentManager? = null

    override fun createViewModel(): ViewModel = viewModel(DebugSettingsViewModel::class.java)

    override fun getLayoutParamsInitializer(): (FlexboxLayout.LayoutParams) -> Unit =
        LayoutParamsInitializer.instance
}
