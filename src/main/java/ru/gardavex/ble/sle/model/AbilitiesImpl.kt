/*
 * Holds three string lists as an Abilities value with value-based equality.
 */
package ru.gardavex.ble.sle.model

data class AbilitiesImpl(val abilities: List<String>, val unavailable: List<String>, val modes: List<String>): Abilities()
