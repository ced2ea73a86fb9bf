/*
 * Records whether a telemetry item may be updated: Approved carries the item, and Declined carries
 * nothing. Because the class is sealed, a when over it is exhaustive.
 */
package ru.bravania.app.feature.device.control

import ru.bravania.app.feature.device.control.item.ItemTelemetry

sealed class TelemetryUpdatePermission {
    class Approved(val item: ItemTelemetry) : TelemetryUpdatePermission()
    object Declined : TelemetryUpdatePermission()
}
