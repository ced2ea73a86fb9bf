package ru.bravania.sdk.device.data

import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.device.data.model.DeviceComposed
import ru.bravania.sdk.device.data.model.DeviceDistinct
import ru.bravania.sdk.device.data.model.SourceLocal
import ru.bravania.sdk.device.data.model.SourceRemote
import ru.bravania.sdk.device.domain.exception.DeviceMergeException
import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.BleConnectionNone
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceStateEmpty
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.DeviceStateTracker
import ru.bravania.sdk.device.domain.model.DistanceToEmpty
import ru.bravania.sdk.device.domain.model.DistanceToEmptyBlank
import ru.bravania.sdk.device.domain.model.DistanceToEmptyImpl
import ru.bravania.sdk.device.domain.model.Fuel
import ru.bravania.sdk.device.domain.model.LastEvent
import ru.bravania.sdk.device.domain.model.LastEventEmpty
import ru.bravania.sdk.device.domain.model.Mileage
import ru.bravania.sdk.device.domain.model.MileageEmpty
import ru.bravania.sdk.device.domain.model.MileageImpl
import ru.bravania.sdk.device.domain.model.MotorHours
import ru.bravania.sdk.device.domain.model.MotorHoursEmpty
import ru.bravania.sdk.device.domain.model.MotorHoursImpl
import ru.bravania.sdk.device.domain.model.SensorsEmpty
import ru.bravania.sdk.device.domain.model.SensorsImpl
import ru.bravania.sdk.device.domain.model.Status
import ru.bravania.sdk.device.domain.model.StatusEmpty
import ru.bravania.sdk.device.domain.model.StatusEstablished
import ru.bravania.sdk.device.domain.model.Telemetry
import ru.bravania.sdk.device.domain.model.TelemetryEmpty
import ru.bravania.sdk.device.domain.model.TelemetryImpl
import ru.bravania.sdk.device.domain.model.Timestamp
import ru.bravania.sdk.device.domain.model.TimestampImpl
import ru.bravania.sdk.device.domain.model.copy

private const val TAG = "DeviceRepository"

/**
 * Deferred so the source check runs on each subscription. Errors are logged and still propagated.
 */
internal fun DeviceDAO.update(composed: DeviceComposed): Single<DeviceComposed> =
    Single.defer<DeviceComposed> {
        // Local-source data is emitted back without being written.
        if (composed.source.influencer == SourceLocal) {
            SLog.w(TAG, "[update] rejected (source is Local)")
            Single.just(composed)
        } else {
            // composed is emitted only after the device write completes.
            update(composed.device)
                .andThen(Single.just(composed))
        }
    }
        .doOnError { SLog.e(TAG, it, "[update] failed: %s", it) }

internal fun Device.mergeGsm(other: Device): Device {
    // Devices with different ids are never merged; self is returned unchanged.
    if (other.id != this.id) {
        SLog.w(TAG, "[mergeGsm] other has another id(%s), than self(%s)", other.id, this.id)
        return this
    }

    // This is null when self's status isn't StatusEstablished, which routes to the plain merge
    // below.
    val connection = (this.status as? StatusEstablished)?.bleConnection

    // Only a strictly newer self is kept. Equal timestamps fall through to the full merge. Here
    // other supplies just its established status, with self's BLE connection, plus the later motor
    // hours reset timestamp.
    if (this.timestamp after other.timestamp) {
        SLog.w(TAG, "[mergeGsm] other is outdated(%s), than self(%s)", other.timestamp, this.timestamp)
        return copy(
            status = mergeGsmStatus(
                selfStatus = status,
                otherStatus = other.status
            ),
            telemetry = mergeMotorHoursResetTimestamp(
                selfTelemetry = this.telemetry,
                otherTelemetry = other.telemetry
            )
        )
    }

    // V6 is checked first, and either BLE path needs self to hold an established BLE connection.
    // Otherwise other wins almost wholesale.
    return if (connection is BleConnectionEstablished && other.supportedFeatures.bleV6) {
        mergeGsmV6(this, other)
    } else if (connection is BleConnectionEstablished && other.supportedFeatures.bleV5) {
        mergeGsmV5(this, other)
    } else {
        SLog.d(TAG, "[mergeGsm] use 'other'; selfBleConnection=%s, bleV6=%s, bleV5=%s", connection, other.supportedFeatures.bleV6, other.supportedFeatures.bleV5)
        // Arguments are swapped on purpose. The result is other's telemetry, keeping whichever
        // reset timestamp is later. Firmware falls back to self's value when other's is blank.
        copy(
            name = other.name,
            status = other.status,
            phone = other.phone,
            firmware = if (other.firmware.isNotBlank()) other.firmware else firmware,
            uaUrl = other.uaUrl,
            state = other.state,
            geo = other.geo,
            telemetry = mergeMotorHoursResetTimestamp(
                selfTelemetry = other.telemetry,
                otherTelemetry = this.telemetry
            ),
            reedList = other.reedList,
            supportedFeatures = other.supportedFeatures,
            lastEvent = other.lastEvent,
            autostarts = other.autostarts,
            timestamp = other.timestamp
        )
    }
}

/**
 * Takes other's established status but keeps self's BLE connection, or BleConnectionNone if self
 * isn't established. If other isn't established, self's status is kept whole.
 */
private fun mergeGsmStatus(
    selfStatus: Status,
    otherStatus: Status
) = ((selfStatus as? StatusEstablished)
    ?.bleConnection
    ?: BleConnectionNone)
    .let { bleConnection ->
        ((otherStatus as? StatusEstablished)
            ?.copy(bleConnection)
            ?: selfStatus)
    }

/**
 * Returns selfTelemetry, changed only in motorHoursResetTimestamp, which takes other's value when
 * self's is not strictly later. If either side isn't TelemetryImpl, selfTelemetry comes back
 * unchanged.
 */
private fun mergeMotorHoursResetTimestamp(selfTelemetry: Telemetry, otherTelemetry: Telemetry) = when {
    selfTelemetry is TelemetryImpl && otherTelemetry is TelemetryImpl &&
        !(selfTelemetry.motorHoursResetTimestamp after otherTelemetry.motorHoursResetTimestamp) ->
        selfTelemetry.copy(motorHoursResetTimestamp = otherTelemetry.motorHoursResetTimestamp)
    else -> selfTelemetry
}

/**
 * State and telemetry are merged field by field only when both sides are Impl. An empty self takes
 * other's value, and a tracker self state is kept as is. Timestamp comes from other.
 */
private fun mergeGsmV6(selfDevice: Device, otherDevice: Device) = selfDevice.copy(
    name = otherDevice.name,
    status = ((selfDevice.status as? StatusEstablished)
        ?.bleConnection
        ?: BleConnectionNone)
        .let { bleConnection ->
            ((otherDevice.status as? StatusEstablished)
                ?.copy(bleConnection)
                ?: selfDevice.status)
        },
    phone = otherDevice.phone,
    firmware = if (otherDevice.firmware.isNotBlank()) otherDevice.firmware else selfDevice.firmware,
    uaUrl = otherDevice.uaUrl,
    state = when (val selfState = selfDevice.state) {
        is DeviceStateImpl -> when (val otherState = otherDevice.state) {
            is DeviceStateImpl -> selfState.copy(
                handsFree = otherState.handsFree,
                neutral = otherState.neutral,
                dvr = otherState.dvr,
                hoodLocks = otherState.hoodLocks,
                superUser = otherState.superUser,
                stayHome = otherState.stayHome,
                sensors = when (val selfSensors = selfState.sensors) {
                    is SensorsImpl -> when (val otherSensors = otherState.sensors) {
                        is SensorsImpl -> selfSensors.copy(
                            move = otherSensors.move,
                            extraLeft = otherSensors.extraLeft,
                            extraRight = otherSensors.extraRight
                        )
                        is SensorsEmpty -> selfSensors
                    }
                    is SensorsEmpty -> otherState.sensors
                },
                autostartTimer = otherState.autostartTimer
            )
            is DeviceStateEmpty -> selfState
            is DeviceStateTracker -> selfState
        }
        is DeviceStateEmpty -> otherDevice.state
        is DeviceStateTracker -> selfDevice.state
    },
    geo = otherDevice.geo,
    telemetry = when (val selfTelemetry = selfDevice.telemetry) {
        is TelemetryImpl -> when (val otherTelemetry = otherDevice.telemetry) {
            is TelemetryImpl -> selfTelemetry.copy(
                balance = if (otherTelemetry.balance.isEmpty()) {
                    // An empty balance from other does not overwrite a known one.
                    selfTelemetry.balance
                } else {
                    otherTelemetry.balance
                },
                distanceToEmpty = otherTelemetry.distanceToEmpty,
                motorHours = otherTelemetry.motorHours,
                motorHoursResetTimestamp = getLatestTimestamp(
                    selfTelemetry.motorHoursResetTimestamp,
                    otherTelemetry.motorHoursResetTimestamp
                ),
                gps = otherTelemetry.gps,
                timestamp = otherTelemetry.timestamp
            )
            is TelemetryEmpty -> selfTelemetry
        }
        is TelemetryEmpty -> otherDevice.telemetry
    },
    reedList = otherDevice.reedList,
    lastEvent = mapLastEvent(
        selfEvent = selfDevice.lastEvent,
        otherEvent = otherDevice.lastEvent
    ),
    autostarts = otherDevice.autostarts,
    timestamp = otherDevice.timestamp
)

/**
 * Unlike the V6 merge, timestamp isn't set, so the result keeps self's timestamp. lastEvent is
 * taken from other even when it is empty. Telemetry is other's, with the later reset timestamp.
 */
private fun mergeGsmV5(selfDevice: Device, otherDevice: Device) = selfDevice.copy(
    name = otherDevice.name,
    status = ((selfDevice.status as? StatusEstablished)
        ?.bleConnection
        ?: BleConnectionNone)
        .let { bleConnection ->
            ((otherDevice.status as? StatusEstablished)
                ?.copy(bleConnection)
                ?: selfDevice.status)
        },
    phone = otherDevice.phone,
    firmware = if (otherDevice.firmware.isNotBlank()) otherDevice.firmware else selfDevice.firmware,
    uaUrl = otherDevice.uaUrl,
    state = when (val selfState = selfDevice.state) {
        is DeviceStateImpl -> when (val otherState = otherDevice.state) {
            is DeviceStateImpl -> selfState.copy(
                handsFree = otherState.handsFree,
                neutral = otherState.neutral,
                dvr = otherState.dvr,
                hoodLocks = otherState.hoodLocks,
                superUser = otherState.superUser,
                stayHome = otherState.stayHome,
                sensors = when (val selfSensors = selfState.sensors) {
                    is SensorsImpl -> when (val otherSensors = otherState.sensors) {
                        is SensorsImpl -> selfSensors.copy(
                            move = otherSensors.move,
                            extraLeft = otherSensors.extraLeft,
                            extraRight = otherSensors.extraRight
                        )
                        is SensorsEmpty -> selfSensors
                    }
                    is SensorsEmpty -> otherState.sensors
                },
                autostartTimer = otherState.autostartTimer
            )
            is DeviceStateEmpty -> selfState
            is DeviceStateTracker -> selfState
        }
        is DeviceStateEmpty -> otherDevice.state
        is DeviceStateTracker -> selfDevice.state
    },
    geo = otherDevice.geo,
    telemetry =
    mergeMotorHoursResetTimestamp(
        selfTelemetry = otherDevice.telemetry,
        otherTelemetry = selfDevice.telemetry
    ),
    reedList = otherDevice.reedList,
    lastEvent = otherDevice.lastEvent,
    autostarts = otherDevice.autostarts
)

/**
 * An empty event from other never hides a known one.
 */
private fun mapLastEvent(
    selfEvent: LastEvent,
    otherEvent: LastEvent
) = when(otherEvent) {
    is LastEventEmpty -> selfEvent
    else -> otherEvent
}

/**
 * There is no id check here, unlike mergeGsm. A strictly newer self keeps everything except the
 * later motor hours reset timestamp.
 */
internal fun Device.mergeBle(
    other: Device
) = if (this.timestamp after other.timestamp) {
    SLog.w(TAG, "[mergeBle] other is outdated(%s), than self(%s)", other.timestamp, this.timestamp)
    copy(
        telemetry = mergeMotorHoursResetTimestamp(
            selfTelemetry = this.telemetry,
            otherTelemetry = other.telemetry
        )
    )
} else when {
    // bleV6 takes priority when both flags are set.
    other.supportedFeatures.bleV6 -> mergeBleV6(this, other)
    other.supportedFeatures.bleV5 -> mergeBleV5(this, other)
    else -> {
        // With neither BLE flag, self is returned unchanged.
        SLog.w(TAG, "[mergeBle] rejected (other device has no ble feature)")
        this
    }
}

private fun mergeBleV6(selfDevice: Device, otherDevice: Device): Device {
    // A mismatch is only reported when both serials are non-blank. The merge goes on either way.
    if (otherDevice.serial != selfDevice.serial && selfDevice.serial.isNotBlank() && otherDevice.serial.isNotBlank()) {
        val message = "Serial number is corrupted. From ${selfDevice.status} is ${selfDevice.serial}. From ${otherDevice.status} is ${otherDevice.serial}"
        SLog.w(TAG, "[mergeBleV6] %s", message)
        SLog.report(DeviceMergeException(message))
    }
    // This is the reverse of the GSM status merge: self's established status with other's BLE
    // connection, or other's status if self isn't established. Serial is never copied, so self's
    // serial is kept. Here a non-empty self balance wins over other's. Only the bleV6 flag is
    // updated in supportedFeatures.
    return selfDevice.copy(
        status = ((otherDevice.status as? StatusEstablished)
            ?.bleConnection
            ?: BleConnectionNone)
            .let { bleConnection ->
                ((selfDevice.status as? StatusEstablished)
                    ?.copy(bleConnection)
                    ?: otherDevice.status)
            },
        firmware = if (otherDevice.firmware.isNotBlank()) otherDevice.firmware else selfDevice.firmware,
        timestamp = otherDevice.timestamp,
        state = when (val selfState = selfDevice.state) {
            is DeviceStateImpl -> when (val otherState = otherDevice.state) {
                is DeviceStateImpl -> selfState.copy(
                    mode = otherState.mode,
                    guard = otherState.guard,
                    doors = otherState.doors,
                    hood = otherState.hood,
                    trunk = otherState.trunk,
                    brake = otherState.brake,
                    ignition = otherState.ignition,
                    engine = otherState.engine,
                    handsFree = otherState.handsFree,
                    neutral = otherState.neutral,
                    dvr = otherState.dvr,
                    hoodLocks = otherState.hoodLocks,
                    superUser = otherState.superUser,
                    sensors = when (val selfSensors = selfState.sensors) {
                        is SensorsEmpty -> otherState.sensors
                        is SensorsImpl -> when (val otherSensors = otherState.sensors) {
                            is SensorsEmpty -> selfSensors
                            is SensorsImpl -> otherSensors
                        }
                    },
                    webastoTimer = otherState.webastoTimer,
                    autostartTimer = otherState.autostartTimer
                )
                is DeviceStateEmpty -> selfState
                is DeviceStateTracker -> selfState
            }
            is DeviceStateEmpty -> otherDevice.state
            is DeviceStateTracker -> selfDevice.state
        },
        telemetry = when (val selfTelemetry = selfDevice.telemetry) {
            is TelemetryImpl -> when (val otherTelemetry = otherDevice.telemetry) {
                is TelemetryImpl -> selfTelemetry.copy(
                    cabin = otherTelemetry.cabin,
                    engine = otherTelemetry.engine,
                    heaterAir = otherTelemetry.heaterAir,
                    heaterLiquid = otherTelemetry.heaterLiquid,
                    battery = otherTelemetry.battery,
                    balance = if (selfTelemetry.balance.isEmpty()) otherTelemetry.balance else selfTelemetry.balance,
                    fuel = selfTelemetry.fuel.map { mergeFuel(it, otherTelemetry.fuel) },
                    mileage = mergeMileage(selfTelemetry.mileage, otherTelemetry.mileage),
                    distanceToEmpty = mergeDistanceToEmpty(
                        selfTelemetry.distanceToEmpty,
                        otherTelemetry.distanceToEmpty
                    ),
                    motorHours = mergeMotorHours(
                        selfTelemetry.motorHours,
                        otherTelemetry.motorHours
                    ),
                    motorHoursResetTimestamp = getLatestTimestamp(
                        selfTelemetry.motorHoursResetTimestamp,
                        otherTelemetry.motorHoursResetTimestamp
                    ),
                    gsm = otherTelemetry.gsm,
                    timestamp = otherTelemetry.timestamp
                )
                is TelemetryEmpty -> selfTelemetry
            }
            is TelemetryEmpty -> otherDevice.telemetry
        },
        supportedFeatures = selfDevice.supportedFeatures.copy(bleV6 = otherDevice.supportedFeatures.bleV6)
    )
}

// Takes the first fuel entry of the same kind from other if it is newer
private fun mergeFuel(self: Fuel, other: List<Fuel>): Fuel = self.apply {
    // The return inside this lambda exits mergeFuel itself, because apply and also are inline.
    // Fuel entries are matched by runtime class, and only the first match in other is checked.
    // Kinds that exist only in other are never added, since the caller maps over self's list.
    other.find { self.javaClass == it.javaClass }
        ?.also { otherFuel ->
            SLog.v(TAG, "[mergeFuel] this date(%s), other date(%s)", self.timestamp, otherFuel.timestamp)
            if (self.timestamp before otherFuel.timestamp) return otherFuel
        }
}

/**
 * An empty other always keeps self, checked before the cast below. Once self is MileageImpl, other
 * is cast to MileageImpl.
 */
private fun mergeMileage(self: Mileage, other: Mileage) = when {
    other is MileageEmpty -> self
    self is MileageImpl -> {
        other as MileageImpl
        SLog.v(TAG, "[mergeMileage] this date(%s), other date(%s)", self.timestamp, other.timestamp)
        // Ties keep self. Only a strictly newer other replaces it.
        if (self.timestamp before other.timestamp) other
        else self
    }
    self is MileageEmpty -> other
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Unlike the mileage and distance merges, an unmatched subtype falls back to other rather than
 * throwing.
 */
private fun mergeMotorHours(self: MotorHours, other: MotorHours) = when {
    other is MotorHoursEmpty -> self
    self is MotorHoursImpl -> {
        other as MotorHoursImpl
        SLog.v(TAG, "[mergeMotorHours] this date(%s), other date(%s)", self.timestamp, other.timestamp)
        if (self.timestamp before other.timestamp) other
        else self
    }
    self is MotorHoursEmpty -> other
    else -> other
}

private fun mergeDistanceToEmpty(self: DistanceToEmpty, other: DistanceToEmpty) = when {
    other is DistanceToEmptyBlank -> self
    self is DistanceToEmptyImpl -> {
        other as DistanceToEmptyImpl
        SLog.v(TAG, "[mergeDistanceToEmpty] this date(%s), other date(%s)", self.timestamp, other.timestamp)
        if (self.timestamp before other.timestamp) other
        else self
    }
    self is DistanceToEmptyBlank -> other
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Telemetry stays self's, apart from the later reset timestamp. Name, firmware and other non-state
 * fields are kept from self, and only the bleV5 flag is updated.
 */
private fun mergeBleV5(selfDevice: Device, otherDevice: Device) = selfDevice.copy(
    status = ((otherDevice.status as? StatusEstablished)
        ?.bleConnection
        ?: BleConnectionNone)
        .let { bleConnection ->
            ((selfDevice.status as? StatusEstablished)
                ?.copy(bleConnection)
                ?: otherDevice.status)
        },
    state = when (val selfState = selfDevice.state) {
        is DeviceStateImpl -> when (val otherState = otherDevice.state) {
            is DeviceStateImpl -> selfState.copy(
                mode = otherState.mode,
                guard = otherState.guard,
                doors = otherState.doors,
                hood = otherState.hood,
                trunk = otherState.trunk,
                brake = otherState.brake,
                ignition = otherState.ignition,
                engine = otherState.engine,
                dvr = otherState.dvr,
                hoodLocks = otherState.hoodLocks,
                superUser = otherState.superUser,
                sensors = when (val selfSensors = selfState.sensors) {
                    is SensorsEmpty -> otherState.sensors
                    is SensorsImpl -> when (val otherSensors = otherState.sensors) {
                        is SensorsEmpty -> selfSensors
                        is SensorsImpl -> selfSensors.copy(
                            shockLow = otherSensors.shockLow,
                            shockHigh = otherSensors.shockHigh,
                            tilt = otherSensors.tilt
                        )
                    }
                },
                autostartTimer = otherState.autostartTimer
            )
            is DeviceStateEmpty -> selfState
            is DeviceStateTracker -> selfState
        }
        is DeviceStateEmpty -> otherDevice.state
        is DeviceStateTracker -> selfDevice.state
    },
    telemetry = mergeMotorHoursResetTimestamp(
        selfTelemetry = selfDevice.telemetry,
        otherTelemetry = otherDevice.telemetry
    ),
    supportedFeatures = selfDevice.supportedFeatures.copy(bleV5 = otherDevice.supportedFeatures.bleV5),
    timestamp = otherDevice.timestamp
)

/**
 * A timestamp that isn't TimestampImpl counts as 0 ms. So two such timestamps are never after each
 * other, and any real date is after them.
 */
private infix fun Timestamp.after(that: Timestamp) =
    ((this as? TimestampImpl)?.date?.time ?: 0L) > ((that as? TimestampImpl)?.date?.time ?: 0L)

private infix fun Timestamp.before(that: Timestamp) =
    ((this as? TimestampImpl)?.date?.time ?: 0L) < ((that as? TimestampImpl)?.date?.time ?: 0L)

/**
 * On equal times, rhs is returned.
 */
private fun getLatestTimestamp(lhs: Timestamp, rhs: Timestamp) = if (lhs after rhs) lhs else rhs

// A device from a local source loses its status data
internal fun DeviceDistinct.dropStatusIfLocal() = source.let {
    when (it) {
        is SourceRemote -> this
        is SourceLocal ->
            if (device.status !is StatusEmpty) {
                // Already-empty statuses return the same instance without logging.
                copy(device = device.copy(status = StatusEmpty))
                    .also { distinct -> SLog.i(TAG, "[dropStatusIfLocal] completed: %s", distinct) }
            } else {
                this
            }
    }
}
