/*
 * A subscription callback that logs, at verbose level under the WizardInteractor tag, the
 * NodeTransferInput given at construction; it ignores the Disposable.
 */
package ru.bravania.sdk.wizard.domain

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.wizard.domain.model.NodeTransferInput

internal class TransferDeviceSubscribedLogger(private val node: NodeTransferInput) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        SLog.v("WizardInteractor", "[transferDevice] subscribed: %s", node)
    }
}
