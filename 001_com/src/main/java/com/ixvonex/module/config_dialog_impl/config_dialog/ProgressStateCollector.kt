/*
 * Passes each (key, status, percent) triple from the owning progress flow to the dialog's view
 * model. It then sends a single Unit downstream, so every triple produces one signal.
 */
package com.ixvonex.module.config_dialog_impl.config_dialog

import kotlinx.coroutines.flow.FlowCollector
import progress.ProgressStatus

internal class ProgressStateCollector(
    private val downstream: FlowCollector<Unit>,
    private val owner: ConfigDialogViewModel.ProgressFlow
) : FlowCollector<Triple<String, ProgressStatus, Int>> {

    override suspend fun emit(value: Triple<String, ProgressStatus, Int>) {
        // Statuses with ordinal 0 and 2 carry a progress value; ordinal 1 is ignored
        when (value.second.ordinal) {
            // For example, a third value of 40 goes to progress as 40 and to progressText as
            // "40%".
            0 -> {
                owner.viewModel.progress.k(value.third)
                owner.viewModel.progressText.k("${value.third}%")
            }
            2 -> {
                owner.viewModel.progress.k(value.third)
                owner.viewModel.progressText.k("${value.third}%")
            }
            // Ordinals 3 and 4 both end the progress display through onProgressEnd.
            3 -> {
                owner.viewModel.onProgressEnd()
            }
            4 -> {
                owner.viewModel.onProgressEnd()
            }
        }
        // This runs for every status, including ignored ordinal 1.
        downstream.emit(Unit)
    }

}
