package wv

import androidx.lifecycle.LiveData

/**
 * The base of the pages' view models. A list page shows [items] (one row each) and hands a click on a row to
 * [onListItemClick].
 */
abstract class ViewModel : androidx.lifecycle.ViewModel() {

    /** The rows of a list page; null for a page without a list. */
    open val items: LiveData<out List<Any>>?
        get() = null

    /** A click on the row of [item]. */
    open fun onListItemClick(item: Any) {}
}
