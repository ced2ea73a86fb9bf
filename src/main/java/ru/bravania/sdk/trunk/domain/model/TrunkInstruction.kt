/*
 * Two-value status written through setInstructionStatus and read back by getInstructionStatus.
 */
package ru.bravania.sdk.trunk.domain.model

enum class TrunkInstruction {
    SHOW,
    SKIP
}
