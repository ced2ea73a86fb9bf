/*
 * Enumerates four fixed node action constants, one of them NONE.
 */
package ru.bravania.app.feature.wizard.steps.intro.model

enum class NodeAction {
    ADD_NEW_DEVICE,
    TRANSFER_DEVICE,
    HERE,
    NONE
}
