/*
 * Public contract for driving the wizard through Node steps. The apply methods take choices and
 * inputs, while jumpTo, getForward, getBack, reset and end are navigation commands. Every method
 * except observeNode returns Unit, so observeNode's Flowable<Node> is the only way to see what any
 * of them changed.
 */
package ru.bravania.sdk.wizard.domain

import io.reactivex.Flowable

import ru.bravania.sdk.wizard.domain.model.Node
import ru.bravania.sdk.wizard.domain.model.NodeBeaconType
import ru.bravania.sdk.wizard.domain.model.NodeIntro
import ru.bravania.sdk.wizard.domain.model.NodeSigmodAddType
import ru.bravania.sdk.wizard.domain.model.NodeType

@Suppress("UNUSED")
public interface WizardInteractor {
    fun applyAction(action: NodeIntro.Action)
    fun applyType(type: NodeType.Type)
    fun applySigmodAddType(type: NodeSigmodAddType.AddType)
    fun applyBeaconType(type: NodeBeaconType.Type)
    fun applyName(name: String)
    fun applyPhone(phone: String)
    fun applyTargetPhone(phone: String)
    fun applyOwnerPhone(phone: String)
    fun applyPassword(pass: String)
    fun applyCode(code: String)
    fun applySerial(serial: String)
    fun applyImei(imei: String)
    fun applyPin(pin: String)
    fun jumpTo(node: Node)

    fun getForward()

    fun getBack()

    fun reset()

    fun end()

    fun observeNode(): Flowable<Node>
}
