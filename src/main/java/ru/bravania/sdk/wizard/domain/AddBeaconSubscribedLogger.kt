/*
 * A subscription callback that logs, at verbose level, the NodeBeaconInput captured at
 * construction; the Disposable is not used.
 */
package ru.bravania.sdk.wizard.domain

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.wizard.domain.model.NodeBeaconInput

internal class AddBeaconSubscribedLogger(private val node: NodeBeaconInput) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        SLog.v("WizardInteractor", "[addBeacon] subscribed: %s", node)
    }
}
