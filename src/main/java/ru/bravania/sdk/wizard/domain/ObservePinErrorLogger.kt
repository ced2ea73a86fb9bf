/*
 * A singleton callback that logs an observePin failure and its throwable at error level.
 */
package ru.bravania.sdk.wizard.domain

import ru.bravania.lib.log.SLog

internal object ObservePinErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("WizardInteractor", "[observePin] failed: %s", e)
    }
}
