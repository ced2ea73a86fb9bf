/*
 * Logs each Imei it receives at verbose level, labelled as an observeImei sms.
 */
package ru.bravania.sdk.wizard.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.wizard.domain.model.Imei

internal object ObserveImeiSmsLogger : (Imei) -> Unit {

    override fun invoke(imei: Imei) {
        SLog.v("WizardInteractor", "[observeImei] sms: %s", imei)
    }
}
