/*
 * Adapts a Kotlin lambda into a LiveData Observer that passes each changed value, possibly null,
 * straight to the lambda.
 */
package ru.bravania.app.feature.device.vehicles

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T?) {
        function(t)
    }
    override fun getFunctionDelegate(): Function<*> = this.function
    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, so two wrappers
     * around one lambda compare equal and share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
