/*
 * A subscription callback that logs, at verbose level, the NodeHereInput captured at construction;
 * the Disposable is not used.
 */
package ru.bravania.sdk.wizard.domain

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.wizard.domain.model.NodeHereInput

internal class AddHereSubscribedLogger(private val node: NodeHereInput) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        SLog.v("WizardInteractor", "[addHere] subscribed: %s", node)
    }
}
