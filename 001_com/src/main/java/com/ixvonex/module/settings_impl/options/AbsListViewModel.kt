package com.ixvonex.module.settings_impl.options

import androidx.lifecycle.MutableLiveData

/** The view model of a list page: [items] are its rows. */
open class AbsListViewModel<T : Any> : wv.ViewModel() {
    override val items = MutableLiveData<List<T>>()
}
