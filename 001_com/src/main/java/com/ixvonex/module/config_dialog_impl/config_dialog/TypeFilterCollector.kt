/*
 * Passes progress triples downstream only when their key equals the owning flow's key.
 */
package com.ixvonex.module.config_dialog_impl.config_dialog

import kotlinx.coroutines.flow.FlowCollector
import progress.ProgressStatus

internal class TypeFilterCollector(
    private val downstream: FlowCollector<Triple<String, ProgressStatus, Int>>,
    private val owner: ConfigDialogViewModel.KeyFilterFlow
) : FlowCollector<Triple<String, ProgressStatus, Int>> {

    override suspend fun emit(value: Triple<String, ProgressStatus, Int>) {
        // Triples for any other key are dropped silently.
        if (value.first != owner.key) return
        downstream.emit(value)
    }

}
