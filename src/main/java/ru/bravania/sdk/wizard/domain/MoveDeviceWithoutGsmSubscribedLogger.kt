/*
 * A subscription callback that logs, at verbose level under the WizardInteractor tag, the
 * NodeBleDevices given at construction; it ignores the Disposable.
 */
package ru.bravania.sdk.wizard.domain

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.wizard.domain.model.NodeBleDevices

internal class MoveDeviceWithoutGsmSubscribedLogger(private val node: NodeBleDevices) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        SLog.v("WizardInteractor", "[moveDeviceWithoutGsm] subscribed: %s", node)
    }
}
