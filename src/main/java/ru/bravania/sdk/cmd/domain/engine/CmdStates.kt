package ru.bravania.sdk.cmd.domain.engine

class CmdStates {

    private val states = LinkedHashMap<Long, CmdStateLifecycle>()

    // Returns true if the new state really changed smth
    internal fun merge(state: CmdStateLifecycle): Boolean =
        if (states[state.deviceId] == state) false
        else {
            states[state.deviceId] = state
            true
        }

    internal val size: Int get() = states.size

    /**
     * A device with no stored entry reads as CmdStateIdle.
     */
    internal fun get(deviceId: Long): CmdState = states[deviceId] ?: CmdStateIdle

    // Returns true if the removing really changed smth
    internal fun remove(deviceId: Long): Boolean = states.remove(deviceId) != null

    // Returns true if the clearing really changed smth
    internal fun clear(): Boolean =
        if (states.isEmpty()) false
        else states.clear().let { true }

    /**
     * Copies into a new HashMap, so later merges do not change the snapshot and insertion order is
     * dropped.
     */
    internal fun snapshot(): CmdStatesSnapshot =
        states.toMap(HashMap<Long, CmdStateLifecycle>()).let(::CmdStatesSnapshot)
}
