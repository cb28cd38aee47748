package ow

import vv.LayoutConfig
import wi.BaseFragment

object FlexLayoutConfigs {

    /** The config of a flex-list page: its layout, with its view model bound at its view-model id. */
    fun create(page: BaseFragment<*>): LayoutConfig = LayoutConfig(page.getLayoutId(), page.getViewModelId())
}
