/*
 * Reads and writes one advice per type. The key helpers below add the type's name to a prefix,
 * which gives each type its own timestamp, fragment id and shown keys.
 */
package ru.bravania.app.inapppopup.advice

import ru.bravania.app.inapppopup.advice.model.Advice
import ru.bravania.app.inapppopup.advice.model.AdviceType

interface AdviceStorage {
    fun getAdvice(type: AdviceType): Advice

    fun setAdvice(advice: Advice)
}

/**
 * Preference keys of one advice type, by its name.
 */
internal fun adviceTimestampKey(type: AdviceType) = "adviceTimestamp_${type.name}"

internal fun adviceFragmentIdKey(type: AdviceType) = "adviceFragmentId_${type.name}"

internal fun adviceShownKey(type: AdviceType) = "adviceShown_${type.name}"
