/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each emitted value to it, with
 * equality and hashing taken from the wrapped function.
 */
package ru.bravania.app.feature.device.settings.notifications

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {

    /**
     * Two observers match when both expose function delegates that are equal, so separate wrappers
     * around one function compare equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Observer<*> -> false
        other !is FunctionAdapter -> false
        else -> this.functionDelegate == other.functionDelegate
    }

    /**
     * Hashing the same delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(any: T) {
        function.invoke(any)
    }
}
