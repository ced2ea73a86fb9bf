/*
 * Present show time, which AdviceStorageImpl stores exactly as it is.
 */
package ru.bravania.app.inapppopup.advice.model

data class AdviceShowTimeImpl(val timestamp: Long) : AdviceShowTime()
