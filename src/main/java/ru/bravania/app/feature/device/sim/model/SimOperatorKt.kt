/*
 * Maps a Balance's SDK operator onto the app's SimOperator; the four named carriers match one to
 * one, and any other value becomes UNDEFINED.
 */
package ru.bravania.app.feature.device.sim.model

import ru.bravania.sdk.device.domain.model.Balance

internal fun Balance.parseSimOperator(): SimOperator =
    when (operator) {
        Balance.Operator.MTS -> SimOperator.MTS
        Balance.Operator.MEGAFON -> SimOperator.MEGAFON
        Balance.Operator.TELE2 -> SimOperator.TELE2
        Balance.Operator.BEELINE -> SimOperator.BEELINE
        else -> SimOperator.UNDEFINED
    }
