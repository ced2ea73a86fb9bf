/*
 * Maps the five flags of an ItemVehicleState to a string key naming a sedan image. One ordered
 * if-else chain tests alarm combinations first, then combinations of open parts with or without
 * the engine, then single open parts, and finally the engine alone. The first matching branch
 * wins.
 */
package ru.bravania.sdk.widget.domain.model

/**
 * Singleton with no fields; the result depends only on the argument.
 */
object ItemVehicleResourcesDefault : ItemVehicleResources() {
    /**
     * Never returns null. Alarm with at least one other flag gives a key with Alarm; otherwise the
     * key lists the open parts and adds EngineStarted when engine is set.
     */
    fun getThemeResId(state: ItemVehicleState): String {
        // Wider combinations are tested before their subsets. For example, alarm, door and trunk
        // true with hood and engine false skip the four-flag branches and return
        // sedanOpenDoorTrunkAlarm.
        return if (state.alarm && state.door && state.trunk && state.hood && state.engine) {
            "sedanOpenHoodDoorTrunkAlarmEngineAlarm"
        } else if (state.alarm && state.door && state.trunk && state.hood) {
            "sedanOpenHoodDoorTrunkAlarm"
        } else if (state.alarm && state.engine && state.door && state.trunk) {
            "sedanOpenDoorTrunkAlarmEngineAlarm"
        } else if (state.alarm && state.engine && state.hood && state.trunk) {
            "sedanOpenHoodTrunkAlarmEngineAlarm"
        } else if (state.alarm && state.engine && state.hood && state.door) {
            "sedanOpenHoodDoorAlarmEngineAlarm"
        } else if (state.alarm && state.door && state.trunk) {
            "sedanOpenDoorTrunkAlarm"
        } else if (state.alarm && state.hood && state.trunk) {
            "sedanOpenHoodTrunkAlarm"
        } else if (state.alarm && state.hood && state.door) {
            "sedanOpenHoodDoorAlarm"
        } else if (state.alarm && state.engine && state.hood) {
            "sedanOpenHoodAlarmEngineAlarm"
        } else if (state.alarm && state.engine && state.door) {
            "sedanOpenDoorAlarmEngineAlarm"
        } else if (state.alarm && state.engine && state.trunk) {
            "sedanOpenTrunkAlarmEngineAlarm"
        } else if (state.alarm && state.trunk) {
            "sedanOpenTrunkAlarm"
        } else if (state.alarm && state.hood) {
            "sedanOpenHoodAlarm"
        } else if (state.alarm && state.door) {
            "sedanOpenDoorAlarm"
        } else if (state.alarm && state.engine) {
            "sedanMainEngineAlarm"
        } else if (state.hood && state.door && state.trunk && state.engine) {
            "sedanOpenHoodDoorTrunkEngineStarted"
        } else if (state.hood && state.door && state.trunk) {
            "sedanOpenHoodDoorTrunk"
        } else if (state.door && state.trunk && state.engine) {
            "sedanOpenDoorTrunkEngineStarted"
        } else if (state.hood && state.trunk && state.engine) {
            "sedanOpenHoodTrunkEngineStarted"
        } else if (state.hood && state.door && state.engine) {
            "sedanOpenHoodDoorEngineStarted"
        } else if (state.door && state.trunk) {
            "sedanOpenDoorTrunk"
        } else if (state.hood && state.trunk) {
            "sedanOpenHoodTrunk"
        } else if (state.hood && state.door) {
            "sedanOpenHoodDoor"
        } else if (state.hood && state.engine) {
            "sedanOpenHoodEngineStarted"
        } else if (state.door && state.engine) {
            "sedanOpenDoorEngineStarted"
        } else if (state.trunk && state.engine) {
            "sedanOpenTrunkEngineStarted"
        } else if (state.trunk) {
            "sedanOpenTrunk"
        } else if (state.hood) {
            "sedanOpenHood"
        } else if (state.door) {
            "sedanOpenDoor"
        } else {
            // Reached only when door, hood and trunk are false and alarm is not paired with
            // engine. So alarm alone is ignored: alarm true with every other flag false yields
            // sedanMain.
            if (!state.engine) {
                return "sedanMain"
            }
            "sedanMainEngineStarted"
        }
    }

    /**
     * Gives a fixed name instead of the default class name and hash.
     */
    public override fun toString(): String = "ItemVehicleResourcesDefault"
}
