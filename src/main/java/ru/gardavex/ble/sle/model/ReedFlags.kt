package ru.gardavex.ble.sle.model

/**
 * @property isOnline Online state
 * @property isBroken Broken in ignition state
 * @property isRestored Restored in ignition state
 * @property isBrokenInArm Broken in arm state
 * @property isMoveBroken Broken in move state
 * @property isMoveRestored Restored in move state
 * @property isMoveBrokenInArm Broken in arm move state
 * @property isLostInArm Lost in arm state
 */
data class ReedFlags(
    val isOnline: Boolean,
    val isBroken: Boolean,
    val isRestored: Boolean,
    val isBrokenInArm: Boolean,
    val isMoveBroken: Boolean,
    val isMoveRestored: Boolean,
    val isMoveBrokenInArm: Boolean,
    val isLostInArm: Boolean,
)
