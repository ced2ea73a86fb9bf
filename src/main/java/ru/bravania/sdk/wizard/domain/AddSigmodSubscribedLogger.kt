/*
 * A subscription callback that logs, at verbose level, the NodeSigmodInput captured at
 * construction; the Disposable is not used.
 */
package ru.bravania.sdk.wizard.domain

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.wizard.domain.model.NodeSigmodInput

internal class AddSigmodSubscribedLogger(private val node: NodeSigmodInput) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        SLog.v("WizardInteractor", "[addSigmod] subscribed: %s", node)
    }
}
