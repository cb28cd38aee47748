package vv

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * What a page inflates and binds: its layout [layoutId], the variable [variableId] its view model is bound to,
 * and further variables set with [bindVariable].
 */
class LayoutConfig(val layoutId: Int, val variableId: Int) {

    val variables = LinkedHashMap<Int, Any>()

    fun bindVariable(variableId: Int, value: Any): LayoutConfig {
        variables[variableId] = value
        return this
    }

    /** Inflates [layoutId] and binds [viewModel] at [variableId] and the further variables into it. */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, viewModel: Any): LayoutBinding =
        LayoutBinding.inflate(inflater, layoutId, parent).also { binding ->
            binding.setVariable(variableId, viewModel)
            variables.forEach { (id, value) -> binding.setVariable(id, value) }
            binding.executePendingBindings()
        }
}
