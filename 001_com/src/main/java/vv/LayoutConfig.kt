package vv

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
}
