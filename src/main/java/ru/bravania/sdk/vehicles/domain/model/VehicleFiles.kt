package ru.bravania.sdk.vehicles.domain.model

/**
 * Absolute paths of the 31 sedan images of a vehicle, one per combination of open door, hood,
 * trunk, alarm and engine state.
 */
data class VehicleFiles(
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
)

/**
 * Absolute paths of the six map and widget icons of a vehicle.
 */
data class IconsFiles(
    val indicator: String,
    val locationGps: String,
    val locationLbs: String,
    val mapButton: String,
    val widget: String,
    val widgetRed: String
)
