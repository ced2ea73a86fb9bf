package ru.bravania.app.feature.device.settings.sensors

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a LiveData Observer. Equality and hash codes come from the wrapped
 * function, so two wrappers around the same function compare equal.
 */
@Suppress("CAST_NEVER_SUCCEEDS")
private class SensorsFragmentObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = this.function
    /**
     * Only another Observer that is also a FunctionAdapter can be equal, and only if it delegates
     * to an equal function.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
