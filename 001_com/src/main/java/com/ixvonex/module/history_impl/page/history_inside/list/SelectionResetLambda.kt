/*
 * Removes the owning item from the history list when a result was recorded, then clears loading.
 */
package com.ixvonex.module.history_impl.page.history_inside.list

import kotlin.jvm.internal.Ref

internal class SelectionResetLambda(
    private val owner: HistoryInsideListViewModel.ItemRemoval,
    private val result: Ref.ObjectRef<Boolean?>
) {
    suspend operator fun invoke() {
        if (result.element != null) {
            // Removal happens only if the current items contain the item. It removes the first
            // occurrence.
            owner.viewModel.listHolder?.run { this.currentItems()?.run { this.takeIf { it.contains(owner.item) }?.run { owner.viewModel.listHolder?.removeAt(this.indexOf(owner.item)) } } }
        }
        // False is passed to loading whether or not anything was removed.
        owner.viewModel.loading.k(false)
    }
}
