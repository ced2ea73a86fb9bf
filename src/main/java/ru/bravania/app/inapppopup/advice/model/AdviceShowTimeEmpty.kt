/*
 * Absent show time; AdviceStorageImpl stores it as -1L and reads it back from -1L.
 */
package ru.bravania.app.inapppopup.advice.model

object AdviceShowTimeEmpty : AdviceShowTime() {
    override fun toString() = "AdviceShowTimeEmpty"
}
