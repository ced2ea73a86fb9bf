/*
 * Converts the vehicle SDK's resource description into the widget's ItemResources. The public
 * mapToResources checks which of the two variants it was given. The default variant becomes
 * all-default widget resources. The defined variant goes to a private overload. That overload
 * copies every sedan image field under the same name and maps the icons on their own. Missing icon
 * definitions fall back to default icons, while the vehicle images are still copied.
 */
package ru.bravania.widgetsync.domain.mapper

import ru.bravania.sdk.vehicles.domain.model.IconResourcesDefined
import ru.bravania.sdk.vehicles.domain.model.VehicleResources
import ru.bravania.sdk.vehicles.domain.model.VehicleResourcesDefault
import ru.bravania.sdk.vehicles.domain.model.VehicleResourcesDefined
import ru.bravania.sdk.widget.domain.model.ItemIconResourcesDefault
import ru.bravania.sdk.widget.domain.model.ItemIconResourcesDefined
import ru.bravania.sdk.widget.domain.model.ItemResources
import ru.bravania.sdk.widget.domain.model.ItemVehicleResourcesDefault
import ru.bravania.sdk.widget.domain.model.ItemVehicleResourcesDefined

internal object VehicleMapper {

    /**
     * The when has no else branch and is used as a value. It compiles only because these two cases
     * cover every VehicleResources type.
     */
    fun mapToResources(resources: VehicleResources): ItemResources =
        when (resources) {
            is VehicleResourcesDefault -> {
                // No icon data is read here. Both the vehicle and the icons are the default
                // objects.
                ItemResources(
                    vehicle = ItemVehicleResourcesDefault,
                    icons = ItemIconResourcesDefault
                )
            }
            is VehicleResourcesDefined -> {
                // This is not recursion. The smart cast to VehicleResourcesDefined picks the more
                // specific private overload.
                mapToResources(resources)
            }
        }

    /**
     * Each target field takes the source field of the same name, with no checks or transformation.
     * A field added to either model has to be wired here by hand.
     */
    private fun mapToResources(resources: VehicleResourcesDefined): ItemResources =
        ItemResources(
            vehicle = ItemVehicleResourcesDefined(
                sedanMain = resources.files.sedanMain,
                sedanMainEngineAlarm = resources.files.sedanMainEngineAlarm,
                sedanMainEngineStarted = resources.files.sedanMainEngineStarted,
                sedanOpenDoorAlarmEngineAlarm = resources.files.sedanOpenDoorAlarmEngineAlarm,
                sedanOpenDoorAlarm = resources.files.sedanOpenDoorAlarm,
                sedanOpenDoorEngineStarted = resources.files.sedanOpenDoorEngineStarted,
                sedanOpenDoorTrunkAlarmEngineAlarm = resources.files.sedanOpenDoorTrunkAlarmEngineAlarm,
                sedanOpenDoorTrunkAlarm = resources.files.sedanOpenDoorTrunkAlarm,
                sedanOpenDoorTrunkEngineStarted = resources.files.sedanOpenDoorTrunkEngineStarted,
                sedanOpenDoorTrunk = resources.files.sedanOpenDoorTrunk,
                sedanOpenDoor = resources.files.sedanOpenDoor,
                sedanOpenHoodAlarmEngineAlarm = resources.files.sedanOpenHoodAlarmEngineAlarm,
                sedanOpenHoodAlarm = resources.files.sedanOpenHoodAlarm,
                sedanOpenHoodDoorAlarmEngineAlarm = resources.files.sedanOpenHoodDoorAlarmEngineAlarm,
                sedanOpenHoodDoorAlarm = resources.files.sedanOpenHoodDoorAlarm,
                sedanOpenHoodDoorEngineStarted = resources.files.sedanOpenHoodDoorEngineStarted,
                sedanOpenHoodDoorTrunkAlarmEngineAlarm = resources.files.sedanOpenHoodDoorTrunkAlarmEngineAlarm,
                sedanOpenHoodDoorTrunkAlarm = resources.files.sedanOpenHoodDoorTrunkAlarm,
                sedanOpenHoodDoorTrunkEngineStarted = resources.files.sedanOpenHoodDoorTrunkEngineStarted,
                sedanOpenHoodDoorTrunk = resources.files.sedanOpenHoodDoorTrunk,
                sedanOpenHoodDoor = resources.files.sedanOpenHoodDoor,
                sedanOpenHoodEngineStarted = resources.files.sedanOpenHoodEngineStarted,
                sedanOpenHoodTrunkAlarmEngineAlarm = resources.files.sedanOpenHoodTrunkAlarmEngineAlarm,
                sedanOpenHoodTrunkAlarm = resources.files.sedanOpenHoodTrunkAlarm,
                sedanOpenHoodTrunkEngineStarted = resources.files.sedanOpenHoodTrunkEngineStarted,
                sedanOpenHoodTrunk = resources.files.sedanOpenHoodTrunk,
                sedanOpenHood = resources.files.sedanOpenHood,
                sedanOpenTrunkAlarmEngineAlarm = resources.files.sedanOpenTrunkAlarmEngineAlarm,
                sedanOpenTrunkAlarm = resources.files.sedanOpenTrunkAlarm,
                sedanOpenTrunkEngineStarted = resources.files.sedanOpenTrunkEngineStarted,
                sedanOpenTrunk = resources.files.sedanOpenTrunk,
            ),
            icons = when (val resources = resources.icons) {
                is IconResourcesDefined -> {
                    // The inner resources here shadows the method parameter and is the icons
                    // object. Its five files are copied one-to-one.
                    ItemIconResourcesDefined(
                        indicator = resources.files.indicator,
                        widget = resources.files.widget,
                        locationGps = resources.files.locationGps,
                        locationLbs = resources.files.locationLbs,
                        mapButton = resources.files.mapButton
                    )
                }
                else -> {
                    // Any icons value that is not IconResourcesDefined lands here. So a defined
                    // vehicle can still carry default icons.
                    ItemIconResourcesDefault
                }
            },
        )
}
