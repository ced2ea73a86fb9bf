package ru.bravania.sdk.cmd.domain.model

/**
 * The device state property a command affects.
 */
sealed class Property

object PropertyEmpty : Property()

sealed class PropertyLinked : Property() {
    abstract val key: String
}

/**
 * The command toggles the property, so its target depends on the current state.
 */
data class PropertyDependant(override val key: String) : PropertyLinked()
