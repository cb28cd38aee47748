/*
 * A shared initializer that sets each flexbox item's params to full width and content height, so
 * each item fills its own row.
 */
package com.ixvonex.module.settings_impl.debug

import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout

class LayoutParamsInitializer : (FlexboxLayout.LayoutParams) -> Unit {

    companion object {
        val instance = LayoutParamsInitializer()
    }

    override fun invoke(params: FlexboxLayout.LayoutParams) {
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

}
