/*
 * The last event of a device: empty, or an Int event type with its Timestamp.
 */
package ru.bravania.sdk.device.domain.model

sealed class LastEvent

object LastEventEmpty : LastEvent()

data class LastEventImpl(val type: Int, val timestamp: Timestamp) : LastEvent()
