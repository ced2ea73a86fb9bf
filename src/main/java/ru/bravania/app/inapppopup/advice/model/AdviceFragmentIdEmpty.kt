/*
 * Absent fragment id; AdviceStorageImpl stores it as -1 and reads it back from -1.
 */
package ru.bravania.app.inapppopup.advice.model

object AdviceFragmentIdEmpty : AdviceFragmentId() {
    override fun toString() = "AdviceFragmentIdEmpty"
}
