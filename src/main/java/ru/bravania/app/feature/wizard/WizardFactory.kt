/*
 * Maps a wizard Node from the sdk domain model to the matching navigator call, so the current step
 * decides which screen opens. Most nodes map to a navigate call with no arguments. The Sigmod PIN
 * request node and both IMEI request nodes carry data: the target fragment's getFormattedArgs
 * turns it into string pairs, and toBundle packs them into a Bundle. NodeEnd is rejected with an
 * exception, and a node type that is not listed is ignored.
 */
package ru.bravania.app.feature.wizard

import android.os.Bundle
import androidx.core.os.bundleOf
import ru.bravania.app.feature.wizard.navigator.WizardFeatureNavigator
import ru.bravania.app.feature.wizard.steps.beacon.m13.requestimei.BeaconM13RequestImeiFragment
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.requestimei.BeaconRequestImeiFragment
import ru.bravania.app.feature.wizard.steps.sigmod.requestpin.SigmodRequestPinFragment
import ru.bravania.sdk.wizard.domain.model.Node
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput
import ru.bravania.sdk.wizard.domain.model.NodeBeaconInfo
import ru.bravania.sdk.wizard.domain.model.NodeBeaconInput
import ru.bravania.sdk.wizard.domain.model.NodeBeaconM13Input
import ru.bravania.sdk.wizard.domain.model.NodeBeaconM13Phone
import ru.bravania.sdk.wizard.domain.model.NodeBeaconM13RequestImei
import ru.bravania.sdk.wizard.domain.model.NodeBeaconM13Terms
import ru.bravania.sdk.wizard.domain.model.NodeBeaconMonitoring
import ru.bravania.sdk.wizard.domain.model.NodeBeaconPassword
import ru.bravania.sdk.wizard.domain.model.NodeBeaconPhone
import ru.bravania.sdk.wizard.domain.model.NodeBeaconRequestImei
import ru.bravania.sdk.wizard.domain.model.NodeBeaconTerms
import ru.bravania.sdk.wizard.domain.model.NodeBeaconType
import ru.bravania.sdk.wizard.domain.model.NodeBleDevices
import ru.bravania.sdk.wizard.domain.model.NodeBleTerms
import ru.bravania.sdk.wizard.domain.model.NodeEnd
import ru.bravania.sdk.wizard.domain.model.NodeHereDone
import ru.bravania.sdk.wizard.domain.model.NodeHereInput
import ru.bravania.sdk.wizard.domain.model.NodeHereTerms
import ru.bravania.sdk.wizard.domain.model.NodeIntro
import ru.bravania.sdk.wizard.domain.model.NodeSigmodAddType
import ru.bravania.sdk.wizard.domain.model.NodeSigmodInput
import ru.bravania.sdk.wizard.domain.model.NodeSigmodRequestPin
import ru.bravania.sdk.wizard.domain.model.NodeTransferInput
import ru.bravania.sdk.wizard.domain.model.NodeType

internal fun WizardFeatureNavigator.navigateAccordingToNode(node: Node) {
    // NodeEnd has no screen, so callers must handle the end of the wizard before calling this.
    // Otherwise it throws IllegalArgumentException with the node in the message.
    if (node is NodeEnd) {
        throw IllegalArgumentException("[WizardFeatureNavigator.navigateAccordingToNode] $node is unsupported")
    }
    // Branches are tested in order with is checks. A node that matches none of them falls through
    // and nothing navigates. A subclass of a listed type goes to the first branch it matches.
    if (node is NodeIntro) {
        navigateToIntro()
    } else if (node is NodeType) {
        navigateToType()
    } else if (node is NodeSigmodAddType) {
        navigateToSigmodAddType()
    } else if (node is NodeSigmodRequestPin) {
        // SigmodRequestPinFragment's own getFormattedArgs builds the key-value pairs from
        // node.cmd, which reach the navigator as a Bundle.
        navigateToSigmodRequestPin(
            data = SigmodRequestPinFragment.getFormattedArgs(node.cmd).toBundle()
        )
    } else if (node is NodeSigmodInput) {
        navigateToSigmodInput()
    } else if (node is NodeHereTerms) {
        navigateToHereTerms()
    } else if (node is NodeHereInput) {
        navigateToHereInput()
    } else if (node is NodeHereDone) {
        navigateToHereDone()
    } else if (node is NodeTransferInput) {
        navigateToTransferInput()
    } else if (node is NodeActivationCodeInput) {
        navigateToActivationCodeInput()
    } else if (node is NodeBleTerms) {
        navigateToBleTerms()
    } else if (node is NodeBleDevices) {
        navigateToBleDevices()
    } else if (node is NodeBeaconType) {
        navigateToBeaconType()
    } else if (node is NodeBeaconTerms) {
        navigateToBeaconTerms()
    } else if (node is NodeBeaconInfo) {
        navigateToBeaconInfo()
    } else if (node is NodeBeaconPhone) {
        navigateToBeaconPhone()
    } else if (node is NodeBeaconPassword) {
        navigateToBeaconPass()
    } else if (node is NodeBeaconMonitoring) {
        navigateToBeaconMonitoring()
    } else if (node is NodeBeaconRequestImei) {
        // Same pattern with two inputs: the node's phone and cmd become argument pairs built by
        // BeaconRequestImeiFragment.
        navigateToBeaconRequestImei(
            data = BeaconRequestImeiFragment.getFormattedArgs(
                node.phone,
                node.cmd
            ).toBundle()
        )
    } else if (node is NodeBeaconInput) {
        navigateToBeaconInput()
    } else if (node is NodeBeaconM13Terms) {
        navigateToBeaconM13Terms()
    } else if (node is NodeBeaconM13Phone) {
        navigateToBeaconM13Phone()
    } else if (node is NodeBeaconM13RequestImei) {
        // Although the node fields match the previous IMEI branch, the M13 node builds its
        // arguments through BeaconM13RequestImeiFragment.
        navigateToBeaconM13RequestImei(
            data = BeaconM13RequestImeiFragment.getFormattedArgs(
                node.phone,
                node.cmd
            ).toBundle()
        )
    } else if (node is NodeBeaconM13Input) {
        navigateToBeaconM13Input()
    }
}

/**
 * Spreads the array into bundleOf, which stores each pair as a String under its key. An empty
 * array gives an empty Bundle, and a repeated key keeps the last value.
 */
private fun Array<Pair<String, String>>.toBundle(): Bundle {
    return bundleOf(*this)
}
