/*
 * Wraps a one-argument function as a LiveData Observer, and onChanged hands each value to that
 * function unchanged.
 */
package ru.bravania.app.feature.device.map.mapbox

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to [Observer]; equality and hash code follow the wrapped function.
 */
internal class LiveDataObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }
    /**
     * Equality needs the other object to be both an Observer and a FunctionAdapter, so two
     * adapters built around the same function compare equal in lookups such as removeObserver.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
