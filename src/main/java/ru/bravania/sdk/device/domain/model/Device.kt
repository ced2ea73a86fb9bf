/*
 * Models one device as an immutable snapshot of identity, status, sharing, state, location,
 * telemetry, reed list, supported features, last event, autostarts and timestamp. Every field is
 * non-null, so callers without real data use the companion's placeholder instead of null. Each
 * nested model has its own Empty value for that role.
 */
package ru.bravania.sdk.device.domain.model

data class Device(
    val id: Long,
    val name: String,
    val type: Type,
    val typename: String,
    val status: Status,
    val phone: String,
    val serial: String,
    val firmware: String,
    val uaUrl: String,
    val shared: Shared,
    val state: DeviceState,
    val geo: Geo,
    val telemetry: Telemetry,
    val reedList: ReedList,
    val supportedFeatures: Features,
    val lastEvent: LastEvent,
    val autostarts: Autostarts,
    val timestamp: Timestamp,
) {

    /**
     * Lets callers get a placeholder without an existing Device instance.
     */
    companion object {
        /**
         * Builds a new placeholder device on each call. It has id -1, blank strings,
         * Shared.UNDEFINED and the matching Empty value for each nested model.
         */
        fun buildEmptyDevice(): Device {
            // Features is filled positionally, so these booleans must follow its constructor
            // order. Every flag is false except the sixth and seventh booleans after Sensors,
            // which are true.
            return Device(
                id = -1L,
                name = "",
                type = TypeEmpty,
                typename = "",
                status = StatusEmpty,
                phone = "",
                serial = "",
                firmware = "",
                uaUrl = "",
                shared = Shared.UNDEFINED,
                state = DeviceStateEmpty,
                geo = GeoEmpty,
                telemetry = TelemetryEmpty,
                supportedFeatures = Features(
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    Features.Config(
                        general = false,
                        notifications = false,
                        sensors = false,
                        autostart = Features.Autostart(
                            byDefaults = false,
                            byBattery = false,
                            byAlarms = false,
                        ),
                        xml = false,
                    ),
                    Features.Sensors(
                        temperature = Features.Sensors.Temperature(
                            engine = false,
                            cabin = false,
                        )
                    ),
                    false,
                    false,
                    false,
                    false,
                    false,
                    true,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false,
                ),
                lastEvent = LastEventEmpty,
                autostarts = AutostartsEmpty,
                timestamp = TimestampEmpty,
                reedList = ReedListEmpty,
            )
        }
    }
}
