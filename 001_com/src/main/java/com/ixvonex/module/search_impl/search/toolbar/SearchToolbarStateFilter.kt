package com.ixvonex.module.search_impl.search.toolbar

import kotlinx.coroutines.flow.FlowCollector

/**
 * Nothing is buffered: a forwarded emit suspends until downstream finishes collecting it.
 */
class SearchToolbarStateFilter(val downstream: FlowCollector<Int>, parent: SearchToolbarViewModel.ToolbarStateFlow) :
    FlowCollector<Int> {

    // Only state 3 is passed on to the downstream collector
    override suspend fun emit(value: Int) {
        if (value == 3) {
            downstream.emit(value)
        }
    }

}
