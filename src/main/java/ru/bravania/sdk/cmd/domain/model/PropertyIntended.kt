/*
 * Linked property pairing its key with an intended boolean value.
 */
package ru.bravania.sdk.cmd.domain.model

data class PropertyIntended(override val key: String, val value: Boolean) : PropertyLinked()
