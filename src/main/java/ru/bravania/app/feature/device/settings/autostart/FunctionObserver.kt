package ru.bravania.app.feature.device.settings.autostart

/**
 * Adapter for a [Function1] to an [androidx.lifecycle.Observer].
 *
 * @param T The Lambda parameter type.
 * @param function The function to wrap.
 * @suppress
 */
internal class FunctionObserver<T>(private val function: kotlin.Function1<T, kotlin.Unit>) :
    androidx.lifecycle.Observer<T>, kotlin.jvm.internal.FunctionAdapter {

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Equality and hashCode follow the wrapped function, so two wrappers of the same lambda are
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
