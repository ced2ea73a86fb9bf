/*
 * A singleton callback that logs an observeImei failure and its throwable at error level.
 */
package ru.bravania.sdk.wizard.domain

import ru.bravania.lib.log.SLog

internal object ObserveImeiErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("WizardInteractor", "[observeImei] failed: %s", e)
    }
}
