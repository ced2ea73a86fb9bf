/*
 * Holds the subscription key used by TypeViewModel and the two one-to-one conversions between the
 * SDK node type enum and the view's NodeType enum.
 */
@file:JvmName("TypeViewModelKt")

package ru.bravania.app.feature.wizard.steps.type

import ru.bravania.app.feature.wizard.steps.type.model.NodeType

/**
 * TypeViewModel registers its node subscription with add under this key.
 */
internal const val ID_OBSERVE_NODE: Int = 1

/**
 * The when has no else branch, so a new constant in the SDK enum stops this code from compiling
 * until it is mapped.
 */
internal fun ru.bravania.sdk.wizard.domain.model.NodeType.Type.mapToView(): NodeType =
    when (this) {
        ru.bravania.sdk.wizard.domain.model.NodeType.Type.NONE -> NodeType.NONE
        ru.bravania.sdk.wizard.domain.model.NodeType.Type.BEACON -> NodeType.BEACON
        ru.bravania.sdk.wizard.domain.model.NodeType.Type.SIGMOD -> NodeType.SIGMOD
        ru.bravania.sdk.wizard.domain.model.NodeType.Type.REG_BLE -> NodeType.REG_BLE
    }

/**
 * This is the inverse of mapToView. For example, SIGMOD maps to the SDK SIGMOD and back to SIGMOD.
 */
internal fun NodeType.mapToDomain(): ru.bravania.sdk.wizard.domain.model.NodeType.Type =
    when (this) {
        NodeType.NONE -> ru.bravania.sdk.wizard.domain.model.NodeType.Type.NONE
        NodeType.BEACON -> ru.bravania.sdk.wizard.domain.model.NodeType.Type.BEACON
        NodeType.SIGMOD -> ru.bravania.sdk.wizard.domain.model.NodeType.Type.SIGMOD
        NodeType.REG_BLE -> ru.bravania.sdk.wizard.domain.model.NodeType.Type.REG_BLE
    }
