/*
 * Keeps the shown-on-screen flag in an AtomicBoolean, so a write from one thread is seen by reads
 * on another.
 */
package ru.bravania.app.inapppopup

import java.util.concurrent.atomic.AtomicBoolean

class InAppPopupShowStatusHolderImpl : InAppPopupShowStatusHolder {

    private val shownOnScreenState = AtomicBoolean(false)

    override var shownOnScreen: Boolean
        get() = shownOnScreenState.get()
        set(value) {
            shownOnScreenState.set(value)
        }

}
