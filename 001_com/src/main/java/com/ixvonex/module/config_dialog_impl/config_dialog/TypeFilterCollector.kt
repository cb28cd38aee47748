package com.ixvonex.module.config_dialog_impl.config_dialog

import progress.ProgressStatus

internal class TypeFilterCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Triple<String, ProgressStatus, kotlin.Int>>,
    private val owner: ConfigDialogViewModel.KeyFilterFlow
) : kotlinx.coroutines.flow.FlowCollector<Triple<String, ProgressStatus, kotlin.Int>> {

    override suspend fun emit(value: Triple<String, ProgressStatus, kotlin.Int>) {
        // Only updates whose key equals the owner's key reach downstream; all others are dropped
        // silently.
        if (value.first != owner.key) return@emit
        downstream.emit(value)
    }

}
