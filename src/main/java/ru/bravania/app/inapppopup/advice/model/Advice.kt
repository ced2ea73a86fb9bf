/*
 * Stored state of one advice type: optional time, optional id, shown flag.
 */
package ru.bravania.app.inapppopup.advice.model

data class Advice(
        val type: AdviceType,
        val adviceShowTime: AdviceShowTime,
        val adviceFragmentId: AdviceFragmentId,
        val shown: Boolean
)
