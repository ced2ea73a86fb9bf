/*
 * Converts beacon types one to one between the view enum and the domain node enum, and holds the
 * subscription id for the node stream.
 */
@file:JvmName("BeaconTypeViewModelKt")

package ru.bravania.app.feature.wizard.steps.beacon.type

import ru.bravania.app.feature.wizard.steps.beacon.type.model.BeaconType
import ru.bravania.sdk.wizard.domain.model.NodeBeaconType

internal const val ID_OBSERVE_NODE = 1

/**
 * The when is exhaustive, so a new constant on either enum stops compilation until it is mapped.
 */
internal fun mapToView(nodeType: NodeBeaconType.Type) = when (nodeType) {
    NodeBeaconType.Type.NONE -> BeaconType.NONE
    NodeBeaconType.Type.M13 -> BeaconType.M13
    NodeBeaconType.Type.M15_M17 -> BeaconType.M15_M17
}

internal fun mapToDomain(beaconType: BeaconType) = when (beaconType) {
    BeaconType.NONE -> NodeBeaconType.Type.NONE
    BeaconType.M13 -> NodeBeaconType.Type.M13
    BeaconType.M15_M17 -> NodeBeaconType.Type.M15_M17
}
