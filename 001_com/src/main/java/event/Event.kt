package event

import androidx.lifecycle.Observer

/** A value that a page handles once, however often its LiveData delivers it again. */
class Event<T>(private val content: T) {
    private var handled = false

    /** The value, the first time it is asked for; null after. */
    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}

/** Hands each [Event]'s value to [onEvent] once. */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEvent)
    }
}
