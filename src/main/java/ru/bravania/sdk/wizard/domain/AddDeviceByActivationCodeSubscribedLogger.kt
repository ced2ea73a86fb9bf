/*
 * A subscription callback that logs, at verbose level under the WizardInteractor tag, the
 * NodeActivationCodeInput given at construction; it ignores the Disposable.
 */
package ru.bravania.sdk.wizard.domain

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput

internal class AddDeviceByActivationCodeSubscribedLogger(private val node: NodeActivationCodeInput) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        SLog.v("WizardInteractor", "[addDeviceByActivationCode] subscribed: %s", node)
    }
}
