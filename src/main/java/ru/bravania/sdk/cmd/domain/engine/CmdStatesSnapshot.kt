/*
 * Read-only per-device state view; iteration and lookups use the wrapped map, which
 * CmdStates.snapshot fills with a copied HashMap.
 */
package ru.bravania.sdk.cmd.domain.engine

data class CmdStatesSnapshot(
    private val states: Map<Long, CmdStateLifecycle>
) : Iterable<Map.Entry<Long, CmdStateLifecycle>> {

    override fun iterator(): Iterator<Map.Entry<Long, CmdStateLifecycle>> = states.entries.iterator()

    fun states(): Collection<CmdStateLifecycle> = states.values

    /**
     * Devices missing from the map read as CmdStateIdle, never null.
     */
    operator fun get(deviceId: Long): CmdState = states[deviceId] ?: CmdStateIdle

    fun isEmpty(): Boolean = states.isEmpty()

    val size: Int get() = states.size
}
