/*
 * A function object that unbinds a data binding. One shared instance serves as the release
 * callback.
 */
package com.ixvonex.module.settings_impl.debug

import androidx.databinding.ViewDataBinding

class DataBindingReleaser : (ViewDataBinding) -> Unit {

    companion object {
        val instance = DataBindingReleaser()
    }

    override fun invoke(dataBinding: ViewDataBinding) {
        dataBinding.unbind()
    }

}
