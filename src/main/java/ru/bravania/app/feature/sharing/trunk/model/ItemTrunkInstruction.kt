/*
 * Two-value enum, SHOW or SKIP, with no other members or behavior.
 */
package ru.bravania.app.feature.sharing.trunk.model

internal enum class ItemTrunkInstruction {
    SHOW, SKIP;
}
