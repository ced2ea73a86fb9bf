/*
 * Wraps a Kotlin lambda as a LiveData Observer and exposes the lambda through FunctionAdapter, so
 * that wrappers of the same lambda compare equal and hash alike.
 */
package ru.bravania.app.feature.wizard.steps.bledevice.devices

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Adapters wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            // Only the delegated lambdas are compared, so a new wrapper around the same lambda
            // instance matches an existing one wherever observers are compared with equals.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
