/*
 * Converts the intro action between the domain enum NodeIntro.Action and the view enum NodeAction,
 * mapping each constant to the one of the same name, so mapToDomain(mapToView(a)) returns a.
 */
@file:JvmName("IntroViewModelKt")

package ru.bravania.app.feature.wizard.steps.intro

import ru.bravania.app.feature.wizard.steps.intro.model.NodeAction
import ru.bravania.sdk.wizard.domain.model.NodeIntro

// Keys of the view model's subscriptions
internal const val ID_OBSERVE_NODE = 1
internal const val ID_GET_HERE_AVAILABLE = 2

/**
 * This is an exhaustive when expression, so adding a constant to either enum without a matching
 * branch here breaks the build.
 */
internal fun mapToView(action: NodeIntro.Action) =
    when (action) {
        NodeIntro.Action.NONE -> NodeAction.NONE
        NodeIntro.Action.ADD_NEW_DEVICE -> NodeAction.ADD_NEW_DEVICE
        NodeIntro.Action.TRANSFER_DEVICE -> NodeAction.TRANSFER_DEVICE
        NodeIntro.Action.HERE -> NodeAction.HERE
    }

internal fun mapToDomain(nodeAction: NodeAction) =
    when (nodeAction) {
        NodeAction.NONE -> NodeIntro.Action.NONE
        NodeAction.ADD_NEW_DEVICE -> NodeIntro.Action.ADD_NEW_DEVICE
        NodeAction.TRANSFER_DEVICE -> NodeIntro.Action.TRANSFER_DEVICE
        NodeAction.HERE -> NodeIntro.Action.HERE
    }
