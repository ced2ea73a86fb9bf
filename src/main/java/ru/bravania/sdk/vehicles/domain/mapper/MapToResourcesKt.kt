/*
 * Turns a list of resource files into models that hold absolute file paths. Each mapper first
 * checks that the list size equals the expected count. On a mismatch it reports an
 * IllegalStateException through SLog and then throws. It then resolves every required file name
 * through find, which throws when a name is missing. The count check and the name lookups are
 * separate steps, so a list with the right size that holds a duplicate or misnamed file still
 * fails in find.
 */
package ru.bravania.sdk.vehicles.domain.mapper

import java.io.File
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.vehicles.domain.model.IconResources
import ru.bravania.sdk.vehicles.domain.model.IconResourcesDefined
import ru.bravania.sdk.vehicles.domain.model.IconsFiles
import ru.bravania.sdk.vehicles.domain.model.VehicleFiles
import ru.bravania.sdk.vehicles.domain.model.VehicleResourcesDefined

/**
 * hash is passed through unchanged. The count must match exactly: with expectedFileCount 31 and 32
 * files in the list, the call throws even though all 31 looked-up names are present.
 */
internal fun List<File>.mapToResources(
    hash: String,
    expectedFileCount: Int
): VehicleResourcesDefined {
    // Reporting happens before error(), so SLog receives the mismatch even when the thrown
    // exception is caught further up.
    if (size != expectedFileCount) {
        SLog.report(
            IllegalStateException("[mapToResources] Inconsistent vehicle files: $this")
        )
        error("files count should be equal to $expectedFileCount")
    }
    // Each of the 31 fields holds an absolute path. If any one name is absent, the whole mapping
    // throws instead of returning partial resources.
    return VehicleResourcesDefined(
        hash = hash,
        files = VehicleFiles(
            sedanMain = find("sedan_main.png"),
            sedanMainEngineAlarm = find("sedan_main_engine_alarm.png"),
            sedanMainEngineStarted = find("sedan_main_engine_started.png"),
            sedanOpenDoorAlarmEngineAlarm = find("sedan_open_door_alarm_engine_alarm.png"),
            sedanOpenDoorAlarm = find("sedan_open_door_alarm.png"),
            sedanOpenDoorEngineStarted = find("sedan_open_door_engine_started.png"),
            sedanOpenDoorTrunkAlarmEngineAlarm = find("sedan_open_door_trunk_alarm_engine_alarm.png"),
            sedanOpenDoorTrunkAlarm = find("sedan_open_door_trunk_alarm.png"),
            sedanOpenDoorTrunkEngineStarted = find("sedan_open_door_trunk_engine_started.png"),
            sedanOpenDoorTrunk = find("sedan_open_door_trunk.png"),
            sedanOpenDoor = find("sedan_open_door.png"),
            sedanOpenHoodAlarmEngineAlarm = find("sedan_open_hood_alarm_engine_alarm.png"),
            sedanOpenHoodAlarm = find("sedan_open_hood_alarm.png"),
            sedanOpenHoodDoorAlarmEngineAlarm = find("sedan_open_hood_door_alarm_engine_alarm.png"),
            sedanOpenHoodDoorAlarm = find("sedan_open_hood_door_alarm.png"),
            sedanOpenHoodDoorEngineStarted = find("sedan_open_hood_door_engine_started.png"),
            sedanOpenHoodDoorTrunkAlarmEngineAlarm = find("sedan_open_hood_door_trunk_alarm_engine_alarm.png"),
            sedanOpenHoodDoorTrunkAlarm = find("sedan_open_hood_door_trunk_alarm.png"),
            sedanOpenHoodDoorTrunkEngineStarted = find("sedan_open_hood_door_trunk_engine_started.png"),
            sedanOpenHoodDoorTrunk = find("sedan_open_hood_door_trunk.png"),
            sedanOpenHoodDoor = find("sedan_open_hood_door.png"),
            sedanOpenHoodEngineStarted = find("sedan_open_hood_engine_started.png"),
            sedanOpenHoodTrunkAlarmEngineAlarm = find("sedan_open_hood_trunk_alarm_engine_alarm.png"),
            sedanOpenHoodTrunkAlarm = find("sedan_open_hood_trunk_alarm.png"),
            sedanOpenHoodTrunkEngineStarted = find("sedan_open_hood_trunk_engine_started.png"),
            sedanOpenHoodTrunk = find("sedan_open_hood_trunk.png"),
            sedanOpenHood = find("sedan_open_hood.png"),
            sedanOpenTrunkAlarmEngineAlarm = find("sedan_open_trunk_alarm_engine_alarm.png"),
            sedanOpenTrunkAlarm = find("sedan_open_trunk_alarm.png"),
            sedanOpenTrunkEngineStarted = find("sedan_open_trunk_engine_started.png"),
            sedanOpenTrunk = find("sedan_open_trunk.png")
        )
    )
}

/**
 * Compares only the bare file name, not the directory, and takes the first match. With no match it
 * throws and lists every available name, e.g. "sedan_main.png not found in [a.png, b.png]".
 */
private fun List<File>.find(name: String): String =
    firstOrNull { it.name == name }
        ?.absolutePath ?: error("$name not found in ${this.map { it.name }}")

/**
 * Follows the same contract as mapToResources, but for the six icon images and with no hash. Its
 * error message also gives the actual size, e.g. "should be equal to 6; current files count: 5".
 */
internal fun List<File>.mapToIconResources(expectedFileCount: Int): IconResources {
    if (size != expectedFileCount) {
        SLog.report(
            IllegalStateException("[mapToIconResources] Inconsistent vehicle files: $this")
        )
        error("files count should be equal to $expectedFileCount; current files count: $size")
    }
    return IconResourcesDefined(
        files = IconsFiles(
            indicator = find("indicator.png"),
            locationGps = find("location_gps.png"),
            locationLbs = find("location_lbs.png"),
            mapButton = find("map_button.png"),
            widget = find("widget.png"),
            widgetRed = find("widget_red.png")
        )
    )
}
