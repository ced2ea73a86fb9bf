/*
 * Logs each Pin it receives at verbose level, labelled as an observePin sms.
 */
package ru.bravania.sdk.wizard.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.wizard.domain.model.Pin

internal object ObservePinSmsLogger : (Pin) -> Unit {

    override fun invoke(pin: Pin) {
        SLog.v("WizardInteractor", "[observePin] sms: %s", pin)
    }
}
