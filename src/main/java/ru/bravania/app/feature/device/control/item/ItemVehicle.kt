/*
 * Describes the car picture for the control panel. ItemVehicleState holds the five flags that pick
 * the picture. ItemVehicleResources says whether the theme's images draw it or a set of image file
 * paths does, one path per flag combination.
 */
package ru.bravania.app.feature.device.control.item

/**
 * The car picture of the control panel: its open parts and the images to draw it with.
 */
data class ItemVehicle(
    val state: ItemVehicleState,
    val resources: ItemVehicleResources
)

/**
 * The flags are independent, so any mix can be held, e.g. open door and trunk with the engine
 * started and no alarm.
 */
data class ItemVehicleState(
    val isAlarm: Boolean,
    val isOpenDoors: Boolean,
    val isOpenHood: Boolean,
    val isOpenTrunk: Boolean,
    val isStarted: Boolean
) {
    /**
     * Each short getter returns its own flag unchanged, so alarm and isAlarm, door and isOpenDoors
     * and the rest never differ.
     */
    val alarm: Boolean get() = isAlarm
    val door: Boolean get() = isOpenDoors
    val hood: Boolean get() = isOpenHood
    val trunk: Boolean get() = isOpenTrunk
    val engine: Boolean get() = isStarted
}

/**
 * Sealed, so a when over it only has to cover the Default object and the Defined class.
 */
sealed class ItemVehicleResources

/**
 * The theme's own car images.
 */
object ItemVehicleResourcesDefault : ItemVehicleResources()

/**
 * One image file per combination of alarm, open door, hood, trunk and running engine.
 */
data class ItemVehicleResourcesDefined(
    val sedanMain: String,
    val sedanMainEngineAlarm: String,
    val sedanMainEngineStarted: String,
    val sedanOpenDoorAlarmEngineAlarm: String,
    val sedanOpenDoorAlarm: String,
    val sedanOpenDoorEngineStarted: String,
    val sedanOpenDoorTrunkAlarmEngineAlarm: String,
    val sedanOpenDoorTrunkAlarm: String,
    val sedanOpenDoorTrunkEngineStarted: String,
    val sedanOpenDoorTrunk: String,
    val sedanOpenDoor: String,
    val sedanOpenHoodAlarmEngineAlarm: String,
    val sedanOpenHoodAlarm: String,
    val sedanOpenHoodDoorAlarmEngineAlarm: String,
    val sedanOpenHoodDoorAlarm: String,
    val sedanOpenHoodDoorEngineStarted: String,
    val sedanOpenHoodDoorTrunkAlarmEngineAlarm: String,
    val sedanOpenHoodDoorTrunkAlarm: String,
    val sedanOpenHoodDoorTrunkEngineStarted: String,
    val sedanOpenHoodDoorTrunk: String,
    val sedanOpenHoodDoor: String,
    val sedanOpenHoodEngineStarted: String,
    val sedanOpenHoodTrunkAlarmEngineAlarm: String,
    val sedanOpenHoodTrunkAlarm: String,
    val sedanOpenHoodTrunkEngineStarted: String,
    val sedanOpenHoodTrunk: String,
    val sedanOpenHood: String,
    val sedanOpenTrunkAlarmEngineAlarm: String,
    val sedanOpenTrunkAlarm: String,
    val sedanOpenTrunkEngineStarted: String,
    val sedanOpenTrunk: String
) : ItemVehicleResources()
