/*
 * Reads the system wall clock, which jumps if the device clock is changed.
 */
package ru.bravania.lib.time

/**
 * Время устройства.
 */
class KotlinTimeProvider : TimeProvider {
    override fun getNow(): Long = System.currentTimeMillis()
}
