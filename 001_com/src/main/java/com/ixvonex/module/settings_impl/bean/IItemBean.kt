package com.ixvonex.module.settings_impl.bean

import java.io.Serializable
import vv.RowItem

/**
 * A row of a settings page. A choice row holds its stored [value] among the values of [valueArrayId] (shown by the
 * entries of [descArrayId]); a switch row holds its state in [switch].
 */
interface IItemBean : RowItem, Serializable {
    val value: String get() = ""

    override var switch: Boolean?
        get() = null
        set(_) {}

    val descArrayId: Int get() = 0

    val valueArrayId: Int get() = 0
}
