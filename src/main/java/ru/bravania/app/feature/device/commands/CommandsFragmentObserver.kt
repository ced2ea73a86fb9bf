/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each changed value to it.
 */
package ru.bravania.app.feature.device.commands

import androidx.lifecycle.Observer

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class CommandsFragmentObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Two observers are equal when they wrap the same function delegate, and hashCode uses that
     * same delegate so the two stay consistent.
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

    override fun getFunctionDelegate(): Function<*> = this.function
}
