/*
 * A subscription callback that logs, at verbose level under the WizardInteractor tag, the
 * NodeBeaconM13Input given at construction; it ignores the Disposable.
 */
package ru.bravania.sdk.wizard.domain

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.wizard.domain.model.NodeBeaconM13Input

internal class AddBeaconM13SubscribedLogger(private val node: NodeBeaconM13Input) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        SLog.v("WizardInteractor", "[addBeaconM13] subscribed: %s", node)
    }
}
