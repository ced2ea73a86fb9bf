/*
 * Holds one snapshot of device readings as an immutable internal implementation of Telemetry,
 * filling every overridden property straight from the constructor.
 */
package ru.bravania.sdk.device.domain.model

/**
 * As a data class, its equals, hashCode and copy cover all fifteen constructor properties,
 * including both timestamps.
 */
internal data class TelemetryImpl(
    override val cabin: Temperature,
    override val engine: Temperature,
    override val heaterAir: Temperature,
    override val heaterLiquid: Temperature,
    override val battery: Battery,
    override val balance: List<Balance>,
    override val fuel: List<Fuel>,
    override val mileage: Mileage,
    override val distanceToEmpty: DistanceToEmpty,

    override val motorHours: MotorHours,
    override val motorHoursResetTimestamp: Timestamp,

    override val gps: SatelliteCount,
    override val gsm: SignalLevel,
    override val mainBattery: MainBattery,
    override val timestamp: Timestamp
) : Telemetry()
