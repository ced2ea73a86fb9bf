/*
 * Enumerates two beacon model groups plus a NONE value.
 */
package ru.bravania.app.feature.wizard.steps.beacon.type.model

enum class BeaconType {
    M13,
    M15_M17,
    NONE
}
