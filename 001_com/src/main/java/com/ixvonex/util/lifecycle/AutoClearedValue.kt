package com.ixvonex.util.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * A fragment's value of class [klass] that lives as long as the fragment's view ([withView]; else as long as the
 * fragment): when that ends, [onClear] runs on it and it is dropped.
 */
class AutoClearedValue<T : Any>(
    private val klass: KClass<T>,
    fragment: Fragment,
    withView: Boolean,
    private val onClear: T.() -> Unit,
) : ReadWriteProperty<Fragment, T> {

    private var value: T? = null

    init {
        val clearer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                value?.onClear()
                value = null
            }
        }
        if (withView) {
            fragment.viewLifecycleOwnerLiveData.observe(fragment) { it?.lifecycle?.addObserver(clearer) }
        } else {
            fragment.lifecycle.addObserver(clearer)
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${klass.simpleName} ${property.name} is not set or was cleared")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
