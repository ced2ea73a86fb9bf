/*
 * Green SleMode variant whose only state is the persistable flag.
 */
package ru.gardavex.ble.sle.model

/**
 * As a data class, two instances are equal exactly when isPersistable matches.
 */
data class SleModeGreen(
    override val isPersistable: Boolean,
) : SleMode()
