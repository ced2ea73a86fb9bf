/*
 * Chooses the action to take for a given advice type.
 */
package ru.bravania.app.inapppopup.advice

import ru.bravania.app.inapppopup.advice.model.AdviceType

interface AdviceActionSelector {
    fun selectAction(type: AdviceType)
}
