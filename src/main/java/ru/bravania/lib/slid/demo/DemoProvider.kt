package ru.bravania.lib.slid.demo

/**
 * Tells whether SLID answers from the demo data instead of the server. It is asked on every call,
 * so switching takes effect at once.
 */
fun interface DemoProvider {

    fun isDemoEnabled(): Boolean
}
