/*
 * A function object that returns the Boolean opposite of its argument, usable wherever a (Boolean)
 * -> Boolean is expected.
 */
package ru.bravania.widgetsync.domain

internal object Negate : Function1<Boolean, Boolean> {
    override fun invoke(value: Boolean): Boolean {
        return !value
    }
}
