package ru.bravania.sdk.device.domain.model

/**
 * State of the selected device.
 */
sealed class State

object StateIdle : State()

/**
 * The selection is loading.
 */
object StateUndefined : State()

object StateEmpty : State()

data class StateSelected(val device: Device) : State()
