/*
 * One snapshot of device readings: four temperatures, the battery, balance and fuel lists,
 * mileage, distance to empty, motor hours and the time they were reset, satellite count, GSM
 * signal level, the traction battery and the snapshot's own timestamp. TelemetryEmpty gives every
 * property its type's empty value, so callers can read any field without a null check.
 */
package ru.bravania.sdk.device.domain.model

sealed class Telemetry {
    abstract val cabin: Temperature
    abstract val engine: Temperature
    abstract val heaterAir: Temperature
    abstract val heaterLiquid: Temperature
    abstract val battery: Battery
    abstract val balance: List<Balance>
    abstract val fuel: List<Fuel>
    abstract val mileage: Mileage
    abstract val distanceToEmpty: DistanceToEmpty
    abstract val motorHours: MotorHours
    abstract val motorHoursResetTimestamp: Timestamp
    abstract val gps: SatelliteCount
    abstract val gsm: SignalLevel
    abstract val mainBattery: MainBattery
    abstract val timestamp: Timestamp
}

/**
 * Each property is a getter returning a shared object or emptyList(), so the singleton holds no
 * state; e.g. TelemetryEmpty.fuel is always an empty list and TelemetryEmpty.timestamp is
 * TimestampEmpty.
 */
object TelemetryEmpty : Telemetry() {
    override val cabin: Temperature get() = TemperatureEmpty
    override val engine: Temperature get() = TemperatureEmpty
    override val heaterAir: Temperature get() = TemperatureEmpty
    override val heaterLiquid: Temperature get() = TemperatureEmpty
    override val battery: Battery get() = BatteryEmpty
    override val balance: List<Balance> get() = emptyList()
    override val fuel: List<Fuel> get() = emptyList()
    override val mileage: Mileage get() = MileageEmpty
    override val distanceToEmpty: DistanceToEmpty get() = DistanceToEmptyBlank
    override val motorHours: MotorHours get() = MotorHoursEmpty
    override val motorHoursResetTimestamp: Timestamp get() = TimestampEmpty
    override val gps: SatelliteCount get() = SatelliteCountEmpty
    override val gsm: SignalLevel get() = SignalLevelEmpty
    override val mainBattery: MainBattery get() = MainBatteryEmpty
    override val timestamp: Timestamp get() = TimestampEmpty
}
