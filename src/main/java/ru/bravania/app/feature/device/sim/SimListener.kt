/*
 * Callbacks from the SIM list rows to their host, one for each row action.
 */
package ru.bravania.app.feature.device.sim

import ru.bravania.app.feature.device.sim.model.SimInfo

interface SimListener {
    fun onCopyPhoneClick(item: SimInfo)

    fun onHelpButtonClick(item: SimInfo)

    fun onUpdateBalanceClick()

    fun onMakePaymentClick(item: SimInfo)
}
