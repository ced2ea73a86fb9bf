/*
 * Present fragment id, which AdviceStorageImpl stores exactly as it is.
 */
package ru.bravania.app.inapppopup.advice.model

data class AdviceFragmentIdImpl(val id: Int) : AdviceFragmentId()
