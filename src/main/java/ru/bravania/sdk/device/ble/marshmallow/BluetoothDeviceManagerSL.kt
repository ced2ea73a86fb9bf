/*
 * Turns the states reported by SleManager into domain Device and ConnectionState streams for the
 * SDK's BluetoothDeviceManager. Every ready state becomes an online Device. The first ready state
 * after subscribing, a disconnect or a failed time write goes through one extra step: it first
 * reads the firmware version through SSLPManager and then writes the current clock to the device.
 * The initCompleted flag gates that step and is shared by all subscribers. Disconnects re-emit the
 * last known Device marked offline. Most of the code maps raw status bytes, flags and timestamps
 * to domain enums, timers and telemetry values.
 */
package ru.bravania.sdk.device.ble.marshmallow

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import ru.gardavex.ble.sle.SSLPManager
import ru.gardavex.ble.sle.SleManager
import ru.gardavex.ble.sle.model.ExtDevicesState
import ru.gardavex.ble.sle.model.FirmwareVersion
import ru.gardavex.ble.sle.model.FirmwareVersionImpl
import ru.gardavex.ble.sle.model.FirmwareVersionUndefined
import ru.gardavex.ble.sle.model.Fuel.Units
import ru.gardavex.ble.sle.model.FuelImpl
import ru.gardavex.ble.sle.model.MileageImpl
import ru.gardavex.ble.sle.model.MotorHoursImpl
import ru.gardavex.ble.sle.model.SleCarData
import ru.gardavex.ble.sle.model.SleDeviceState
import ru.gardavex.ble.sle.model.SleDeviceStatus
import ru.gardavex.ble.sle.model.SleEngineStatus
import ru.gardavex.ble.sle.model.SleSerialImpl
import ru.gardavex.ble.sle.model.SleStatus
import ru.gardavex.ble.sle.model.SleTelemetry
import ru.gardavex.ble.sle.state.SleState
import ru.gardavex.ble.sle.state.SleStateReady
import ru.gardavex.ble.sle.state.SleStateUnpaired
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.createFlowable
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManager
import ru.bravania.sdk.device.domain.model.AutostartsEmpty
import ru.bravania.sdk.device.domain.model.Balance
import ru.bravania.sdk.device.domain.model.BalanceLow
import ru.bravania.sdk.device.domain.model.BalanceOk
import ru.bravania.sdk.device.domain.model.BalanceValue
import ru.bravania.sdk.device.domain.model.BalanceValueEmpty
import ru.bravania.sdk.device.domain.model.BalanceValueInt
import ru.bravania.sdk.device.domain.model.BatteryImpl
import ru.bravania.sdk.device.domain.model.BatteryValueVolt
import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.BleConnectionNone
import ru.bravania.sdk.device.domain.model.ConnectionState
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceState
import ru.bravania.sdk.device.domain.model.DeviceStateEmpty
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.DistanceToEmptyBlank
import ru.bravania.sdk.device.domain.model.Features
import ru.bravania.sdk.device.domain.model.Fuel
import ru.bravania.sdk.device.domain.model.FuelLiters
import ru.bravania.sdk.device.domain.model.FuelPercent
import ru.bravania.sdk.device.domain.model.GeoEmpty
import ru.bravania.sdk.device.domain.model.Guard
import ru.bravania.sdk.device.domain.model.LastEventEmpty
import ru.bravania.sdk.device.domain.model.MainBatteryEmpty
import ru.bravania.sdk.device.domain.model.Mileage
import ru.bravania.sdk.device.domain.model.MileageEmpty
import ru.bravania.sdk.device.domain.model.Mode
import ru.bravania.sdk.device.domain.model.MotorHours
import ru.bravania.sdk.device.domain.model.MotorHoursEmpty
import ru.bravania.sdk.device.domain.model.OfflineReason
import ru.bravania.sdk.device.domain.model.PaymentUrlEmpty
import ru.bravania.sdk.device.domain.model.ReedListEmpty
import ru.bravania.sdk.device.domain.model.SatelliteCountEmpty
import ru.bravania.sdk.device.domain.model.SensorsImpl
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.device.domain.model.SignalLevel
import ru.bravania.sdk.device.domain.model.SignalLevelEmpty
import ru.bravania.sdk.device.domain.model.SignalLevelImpl
import ru.bravania.sdk.device.domain.model.SignalStrength
import ru.bravania.sdk.device.domain.model.SimNumberEmpty
import ru.bravania.sdk.device.domain.model.SimSlotEmpty
import ru.bravania.sdk.device.domain.model.StateConnected
import ru.bravania.sdk.device.domain.model.StateDisconnected
import ru.bravania.sdk.device.domain.model.StateUnpaired
import ru.bravania.sdk.device.domain.model.StatusOffline
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.sdk.device.domain.model.Telemetry
import ru.bravania.sdk.device.domain.model.TelemetryEmpty
import ru.bravania.sdk.device.domain.model.TelemetryImpl
import ru.bravania.sdk.device.domain.model.Temperature
import ru.bravania.sdk.device.domain.model.TemperatureEmpty
import ru.bravania.sdk.device.domain.model.TemperatureImpl
import ru.bravania.sdk.device.domain.model.TimerEmpty
import ru.bravania.sdk.device.domain.model.TimerImpl
import ru.bravania.sdk.device.domain.model.TimerPending
import ru.bravania.sdk.device.domain.model.Timestamp
import ru.bravania.sdk.device.domain.model.TimestampEmpty
import ru.bravania.sdk.device.domain.model.TimestampImpl
import ru.bravania.sdk.device.domain.model.TypeEmpty
import ru.bravania.sdk.device.domain.model.Value
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Each subscription to device or connectionState opens its own subscription to sleManager.state
 * and moves onto the injected scheduler, so mapping and emitter calls run there. initCompleted is
 * the only mutable field.
 */
class BluetoothDeviceManagerSL(
    private val sleManager: SleManager,
    private val sslpManager: SSLPManager,
    private val timeProvider: TimeProvider,
    private val scheduler: Scheduler
) : BluetoothDeviceManager {

    private companion object {
        const val TAG = "BtDeviceManagerSL"
    }

    /**
     * Set when initialize starts and cleared on a non-ready state or a failed time write. While it
     * is true, ready states are emitted directly instead of running the version read and time sync
     * again. It is an instance field, so it is shared across all subscribers of device.
     */
    private var initCompleted: Boolean = false

    /**
     * Each ready state becomes an online Device, and each other state re-emits the previous Device
     * as offline if one was seen. lastDevice belongs to one subscription and carries the firmware
     * string forward. Only the initialize path reads firmware from the device; later ready states
     * copy it from the previous Device.
     */
    override val device: Flowable<Device> get() = createFlowable(BackpressureStrategy.BUFFER) { emitter ->
        val lastDevice = AtomicReference<Device>()
        // doFinally drops the cached device when the chain ends or is disposed, so no Device from
        // a finished subscription is reused.
        sleManager.state
            .observeOn(scheduler)
            .doOnNext { SLog.v(TAG, "[listenState] state: %s", it) }
            .doOnError { SLog.e(TAG, "[listenState] failed: %s", it) }
            .doFinally { lastDevice.set(null) }
            .flatMapCompletable { sleState ->
                val serial = sleState.getSerialOrEmpty()
                if (sleState is SleStateReady) {
                    // device is connected
                    val firmware = lastDevice.get()?.firmware.orEmpty()
                    // mapped is stored as the latest device even on the initializing path, where
                    // it is not emitted. Until the version read succeeds, ready states carry the
                    // previous device's firmware, which is an empty string right after
                    // subscribing.
                    val mapped = mapToDomain(sleState, firmware, serial)
                        .also { SLog.w(TAG, "[listenState] emit online: %s", it.status) }
                        .also(lastDevice::set)
                    // On the first ready state, the Device emitted is the one from initialize,
                    // which carries the firmware read from the device. The time write starts only
                    // after that emission, and flatMapCompletable merges its completion or error
                    // back into the chain.
                    if (initCompleted.not()) {
                        initialize(sleState, serial)
                            .doOnSuccess { emitter.onNext(it); lastDevice.set(it) }
                            .flatMapCompletable { updateTime() }
                    } else {
                        // Already initialized: the state is emitted as mapped and the step
                        // completes at once, keeping the firmware from the previous Device.
                        emitter.onNext(mapped)
                        Completable.complete()
                    }
                } else {
                    // device is disconnected
                    lastDevice.get()?.run {
                        // The offline copy keeps every other field of the last online Device, but
                        // takes its serial from the current state, which getSerialOrEmpty turns
                        // into an empty string for any non-ready state. Nothing is emitted if no
                        // Device has been seen yet in this subscription.
                        copy(
                            status = StatusOffline(OfflineReason.DEVICE_OFFLINE, BleConnectionNone),
                            serial = serial
                        )
                            .also { SLog.w(TAG, "[listenState] emit offline: %s", it.status) }
                            .also(emitter::onNext)
                            .let(lastDevice::set)
                    }
                    // Clearing the flag makes the next ready state run initialize again, so after
                    // each reconnect the firmware is read and the clock is set again.
                    initCompleted = false
                    Completable.complete()
                }
            }
            .subscribeBy(onComplete = { SLog.v(TAG, "[listenState] update time complete") })
            .also(emitter::setDisposable)
    }

    /**
     * initCompleted is set synchronously, before the version request is subscribed. Ready states
     * that arrive while the request or the later time write is still running therefore take the
     * direct-emit branch and do not start a second initialization. A failed version read is not an
     * error here: it becomes FirmwareVersionUndefined, which mapFirmware turns into an empty
     * firmware string.
     */
    private fun initialize(sleState: SleStateReady, serial: String): Single<Device> {
        initCompleted = true
        return sslpManager.obtainVersion()
            .onErrorReturnItem(FirmwareVersionUndefined)
            .map { mapToDomain(sleState, mapFirmware(it), serial) }
            .doOnSuccess { SLog.w(TAG, "[initialize] device: %s", it) }
    }

    /**
     * Reports only the link state. Ready becomes StateConnected and unpaired becomes
     * StateUnpaired, both with the state's address; any other state becomes StateDisconnected.
     * Unlike device, it emits for every state, including the first, with no initialization step.
     */
    override val connectionState: Flowable<ConnectionState> get() = createFlowable(BackpressureStrategy.BUFFER) { emitter ->
        val lastDevice = AtomicReference<Device>()
        sleManager.state
            .observeOn(scheduler)
            .doOnNext { SLog.d(TAG, "[listenState] state: %s", it) }
            .doOnError { SLog.e(TAG, "[listenState] failed: %s", it) }
            .doFinally { lastDevice.set(null) }
            .subscribeBy(onNext = {
                when (it) {
                    is SleStateReady -> {
                        SLog.v(TAG, "[listenConnection] emit online")
                        emitter.onNext(StateConnected(it.address))
                    }
                    is SleStateUnpaired -> {
                        SLog.v(TAG, "[listenConnection] emit unpaired")
                        emitter.onNext(StateUnpaired(it.address))
                    }
                    else -> {
                        SLog.v(TAG, "[listenConnection] emit offline")
                        emitter.onNext(StateDisconnected)
                    }
                }
            })
            .also(emitter::setDisposable)
    }

    /**
     * Both calls delegate straight to sleManager and change no local state; initCompleted is reset
     * only inside the device stream and updateTime.
     */
    override fun start(address: String) = sleManager.start(address)
    override fun stop() = sleManager.stop()

    /**
     * Обновление времени на устройстве.
     */
    private fun updateTime(): Completable = Completable.unsafeCreate { emitter ->
        val current = timeProvider.now
        // The time is read once before the write, so the value logged and the value sent are the
        // same. The inner subscription's disposable is handed to the observer, so disposing the
        // outer Completable cancels the write. On failure the error is passed on and initCompleted
        // is cleared, so the next ready state repeats both the firmware read and the time write.
        sleManager.setTime(current)
            .observeOn(scheduler)
            .doOnSubscribe { SLog.v(TAG, "[updateTime] time = %s", current) }
            .doOnError { SLog.e(TAG, "[updateTime] time = %s error = %s", current, it); emitter.onError(it); initCompleted = false }
            .subscribeBy { SLog.v(TAG, "[updateTime] complete").run { emitter.onComplete() } }
            .also(emitter::onSubscribe)
    }

    /**
     * Builds the online Device for one ready state. Each status kind is the first entry of that
     * type in sleState.statuses, and any kind may be missing. With no SleDeviceStatus the state is
     * DeviceStateEmpty, and with no SleTelemetry the telemetry is TelemetryEmpty. A missing engine
     * status or missing car data only narrows what those mappers fill in.
     */
    private fun mapToDomain(
        sleState: SleStateReady,
        firmware: String,
        serialAsString: String
    ): Device {
        val deviceStatus: SleDeviceStatus? = sleState.statuses
            .filterIsInstance<SleDeviceStatus>()
            .firstOrNull()
        val deviceState: SleDeviceState? = sleState.statuses
            .filterIsInstance<SleDeviceState>()
            .firstOrNull()
        val carData: SleCarData? = sleState.statuses
            .filterIsInstance<SleCarData>()
            .firstOrNull()
        val engineStatus: SleEngineStatus? = sleState.statuses
            .filterIsInstance<SleEngineStatus>()
            .firstOrNull()

        val telemetryStatus: SleTelemetry? = sleState.statuses
            .filterIsInstance<SleTelemetry>()
            .firstOrNull()

        // The low-balance flag lives on the device status but decides which Balance subtype the
        // telemetry mapper builds; with no device status it is false.
        val isLowSimBalance = deviceStatus?.flag?.isLowSimBalance == true
        val deviceStatusDomain: DeviceState =
            if (deviceStatus == null) DeviceStateEmpty
            else mapDeviceStateToDomain(deviceStatus, engineStatus, deviceState)

        val telemetryDomain: Telemetry =
            if (telemetryStatus == null) TelemetryEmpty
            else mapToDomain(
                sleTelemetry = telemetryStatus,
                carData = carData,
                engineStatus = engineStatus,
                reactToLowSimBalance = isLowSimBalance
            )
        val timestamp: Long = maxOf(
            deviceStatus?.timestamp?.toLong() ?: 0L,
            deviceState?.timestamp?.toLong() ?: 0L,
            engineStatus?.timestamp ?: 0L
        )

        // The Device timestamp is the current clock from timeProvider, not a time reported by the
        // device. Fields this state cannot supply, such as name, phone, geo and last event, get
        // fixed empty values. supportedFeatures is the same constant set for every state.
        return Device(
            id = NULL,
            name = "",
            type = TypeEmpty,
            typename = "BleSL",
            status = StatusOnline(
                BleConnectionEstablished(
                    address = sleState.address,
                    serial = serialAsString
                )
            ),
            phone = "",
            serial = serialAsString,
            firmware = firmware,
            uaUrl = "",
            shared = Shared.UNDEFINED,
            state = deviceStatusDomain,
            geo = GeoEmpty,
            telemetry = telemetryDomain,
            reedList = ReedListEmpty,
            supportedFeatures = Features(
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                false,
                false,
                false,
                false,
                false,
                Features.Config(
                    general = false,
                    notifications = false,
                    sensors = true,
                    autostart = Features.Autostart(
                        byDefaults = false,
                        byBattery = false,
                        byAlarms = false
                    ),
                    xml = true
                ),
                Features.Sensors(
                    temperature = Features.Sensors.Temperature(
                        engine = true,
                        cabin = true
                    )
                ),
                false,
                false,
                true,
                false,
                false,
                true,
                true,
                false,
                false,
                false,
                false,
                true
            ),
            lastEvent = LastEventEmpty,
            autostarts = AutostartsEmpty,
            timestamp = TimestampImpl(timeProvider.now)
        )
    }

    /**
     * Only FirmwareVersionImpl yields text, through its toString; FirmwareVersionUndefined and any
     * other subtype give an empty string.
     */
    private fun mapFirmware(version: FirmwareVersion): String =
        (version as? FirmwareVersionImpl)?.run { toString() }.orEmpty()

    /**
     * Non-ready states, and serials that are not SleSerialImpl, give an empty string, which is why
     * offline copies of a Device carry an empty serial.
     */
    private fun SleState.getSerialOrEmpty() = (this as? SleStateReady)?.serial
        ?.let { it as? SleSerialImpl }?.modelAndSerial() ?: ""

    private fun mapDeviceStateToDomain(
        status: SleDeviceStatus,
        statusEng: SleEngineStatus?,
        deviceState: SleDeviceState?
    ): DeviceStateImpl {
        // The engine status replaces the device status as the source of the engine and webasto
        // bytes only when it is strictly newer. Example: with status.timestamp 100 and
        // statusEng.timestamp 105, both bytes come from statusEng; with equal timestamps they come
        // from status.
        val actualDeviceStatus: SleStatus =
            if (statusEng != null && status.timestamp < statusEng.timestamp) statusEng
            else status

        // The guard byte always comes from the device status, whichever source is newer.
        val guardStatus: Byte = status.guardState
        val engineStatus: Byte = (actualDeviceStatus as? SleEngineStatus)?.engineState
            ?: status.engineState
        val webastoStatus: Byte = (actualDeviceStatus as? SleEngineStatus)?.webastoState
            ?: status.webastoState

        // Guard byte 0x07 reads as alarm, 0x01 or 0x09 as armed, 0x06 as valet and 0x03 as stop.
        // Any other value leaves all four false, which gives Mode.REGULAR (unless anti-hijack is
        // set) and Guard.DISARMED.
        val alarmMode = guardStatus.toInt() == 0x07
        val armedMode = (guardStatus.toInt() == 0x01 || guardStatus.toInt() == 0x09)
        val valetMode = guardStatus.toInt() == 0x06
        val stopMode = guardStatus.toInt() == 0x03
        // Engine and webasto count as on only for byte 0x02. Other nonzero bytes are not on,
        // although the webasto timer below still accepts them.
        val engineOn = engineStatus.toInt() == 0x02
        val webastoOn = webastoStatus.toInt() == 0x02

        val perimeter = status.perim
        val hoodPerim = perimeter.isHood
        val doorPerim = perimeter.isDoors
        val trunkPerim = perimeter.isTrunk
        val ignPerim = perimeter.isIgn
        val handbrakePerim = perimeter.isHandBrake
        val brakePerim = perimeter.isPedalBrake

        val flag = status.flag
        val engRunning = flag.isEngRunning
        val engBlocked = flag.isEngBlocked
        val handsFreeEnable = flag.isHandsFree
        val antiHijackEnable = flag.isAntiHijack
        val neutralEnable = flag.isNeutral
        // The DVR counts as enabled only when the extended state reports it both activated and
        // enabled. A missing or differently typed extended state means the DVR is disabled and the
        // hood-lock map is empty.
        val dvrEnabled = (status.extDevicesState as? ExtDevicesState)?.run {
            isDvrActivated and isDvrEnabled
        } ?: false
        val hoodLockEnabled = (status.extDevicesState as? ExtDevicesState)
            ?.run { mapHoodLocks(this) } ?: emptyMap()
        val lowSimBalance = flag.isLowSimBalance
        val lowBattery = flag.isLowVbat

        // Either the engine byte or the running flag alone makes the engine zone active and allows
        // an autostart countdown.
        val engineActive = engineOn || engRunning

        val sensors = status.sensors
        val sensorShockLow = sensors.isShockLow
        val sensorShockHigh = sensors.isShockHigh
        val sensorIncline = sensors.isTilt
        val sensorMove = sensors.isMove
        val sensorAux1 = sensors.isAux1
        val sensorAux2 = sensors.isAux2
        val sensorAux3 = sensors.isCap

        // Checked in order, so the anti-hijack flag wins over valet and valet wins over stop.
        // Example: guard byte 0x06 with anti-hijack set gives Mode.HIJACK.
        val mode = when {
            antiHijackEnable -> Mode.HIJACK
            valetMode -> Mode.VALET
            stopMode -> Mode.STOP
            else -> Mode.REGULAR
        }

        val guard = when {
            alarmMode -> Guard.ALARM
            armedMode -> Guard.ARMED
            else -> Guard.DISARMED
        }
        // Each zone below follows the same rule: ALARM when the zone bit is set while the guard
        // byte reports alarm, ACTIVE when it is set otherwise, and INACTIVE when it is clear,
        // whatever the guard.
        val doors = when {
            doorPerim && alarmMode -> Value.ALARM
            doorPerim -> Value.ACTIVE
            else -> Value.INACTIVE
        }

        val hood = when {
            hoodPerim && alarmMode -> Value.ALARM
            hoodPerim -> Value.ACTIVE
            else -> Value.INACTIVE
        }
        val trunk = when {
            trunkPerim && alarmMode -> Value.ALARM
            trunkPerim -> Value.ACTIVE
            else -> Value.INACTIVE
        }
        val handBrake = when {
            handbrakePerim && alarmMode -> Value.ALARM
            handbrakePerim -> Value.ACTIVE
            else -> Value.INACTIVE
        }
        val ignition = when {
            ignPerim && alarmMode -> Value.ALARM
            ignPerim -> Value.ACTIVE
            else -> Value.INACTIVE
        }
        // Unlike the perimeter zones, the engine zone uses engineActive, so the running flag alone
        // also makes it active.
        val engine = when {
            engineActive && alarmMode -> Value.ALARM
            engineActive -> Value.ACTIVE
            else -> Value.INACTIVE
        }

        // Timer values exist only when the matching optional status is present; a null or zero
        // timer falls back to pending or empty below.
        val autostartTimer: Short? = statusEng?.autostartTimer
        val webastoTimer: Short? = statusEng?.webastoTimer
        val videoRegTimer: Short? = deviceState?.videoRegTimer

        return DeviceStateImpl(
            mode = mode,
            guard = guard,
            doors = doors,
            hood = hood,
            trunk = trunk,
            brake = handBrake,
            ignition = ignition,
            engine = engine,
            handsFree = handsFreeEnable,
            neutral = neutralEnable,
            dvr = when {
                // A countdown is shown only with a positive DVR timer and the DVR enabled. Enabled
                // with no positive timer is pending, and a timer without the DVR enabled is
                // ignored.
                videoRegTimer != null &&
                    videoRegTimer > 0 &&
                    dvrEnabled -> TimerImpl(videoRegTimer.toInt())
                dvrEnabled -> TimerPending
                else -> TimerEmpty
            },
            hoodLocks = hoodLockEnabled,
            superUser = false,
            stayHome = false,
            engineLock = false,
            sensors = SensorsImpl(
                sensorShockLow,
                sensorShockHigh,
                sensorIncline,
                sensorMove,
                sensorAux1,
                sensorAux2
            ),
            webastoTimer = when {
                // The countdown needs only a nonzero webasto byte, but pending needs exactly 0x02.
                // Example: byte 0x01 with timer 300 gives TimerImpl(300), while byte 0x01 with
                // timer 0 gives TimerEmpty.
                webastoTimer != null && webastoTimer > 0 && webastoStatus != 0.toByte() -> TimerImpl(webastoTimer.toInt())
                webastoOn -> TimerPending
                else -> TimerEmpty
            },
            autostartTimer = when {
                // The countdown accepts engineActive, so the running flag plus a positive timer is
                // enough. Pending needs the engine byte 0x02, so the running flag alone with no
                // timer gives TimerEmpty.
                autostartTimer != null && autostartTimer > 0 && engineActive -> TimerImpl(autostartTimer.toInt())
                engineOn -> TimerPending
                else -> TimerEmpty
            }
        )
    }

    /**
     * Key "0" holds the first hood lock and "1" the second; each is true only when that lock is
     * both enabled and activated.
     */
    private fun mapHoodLocks(status: ExtDevicesState): Map<String, Boolean> = hashMapOf<String, Boolean>(
        "0" to (status.isHoodLockActivated and status.isHoodLockEnabled),
        "1" to (status.is2ndHoodLockEnabled and status.is2ndHoodLockActivated)
    )

    /**
     * Builds telemetry from the telemetry status. Car data supplies motor hours, fuel and mileage,
     * and the engine status can supply a newer engine temperature. reactToLowSimBalance only
     * chooses between BalanceLow and BalanceOk.
     */
    private fun mapToDomain(
        sleTelemetry: SleTelemetry,
        carData: SleCarData?,
        reactToLowSimBalance: Boolean,
        engineStatus: SleEngineStatus?
    ): TelemetryImpl {

        // Int.MIN_VALUE marks a missing balance and yields an empty balance list. Any other raw
        // value is divided by 100 and floored by toInt; for example, 12345 becomes 123.
        val balance: BalanceValue = if (sleTelemetry.balance == Int.MIN_VALUE) BalanceValueEmpty
        else BalanceValueInt(toInt(sleTelemetry.balance))

        // At most one balance entry is produced. It is always of type ACTIVE, with no operator,
        // currency or SIM data, and its timestamp is the current clock.
        val balanceList: List<Balance> = when (balance) {
            is BalanceValueEmpty -> listOf<Balance>()
            is BalanceValueInt ->
                listOf(
                    if (reactToLowSimBalance)
                        BalanceLow(
                            type = Balance.Type.ACTIVE,
                            operator = Balance.Operator.UNDEFINED,
                            value = balance,
                            currency = "",
                            timestamp = TimestampImpl(timeProvider.now),
                            paymentUrl = PaymentUrlEmpty,
                            slot = SimSlotEmpty,
                            number = SimNumberEmpty
                        )
                    else
                        BalanceOk(
                            type = Balance.Type.ACTIVE,
                            operator = Balance.Operator.UNDEFINED,
                            value = balance,
                            currency = "",
                            timestamp = TimestampImpl(timeProvider.now),
                            paymentUrl = PaymentUrlEmpty,
                            slot = SimSlotEmpty,
                            number = SimNumberEmpty
                        )
                )
        }

        // The raw byte is read as unsigned and divided by ten; for example, 126 gives 12.6 and -1
        // gives 25.5.
        val battery = BatteryImpl(value = BatteryValueVolt(toFloat(sleTelemetry.vbat)))

        // A temperature byte of -128 means no reading.
        val boardTemperature: Temperature =
            if (sleTelemetry.tempBoard.toInt() == -128) TemperatureEmpty
            else TemperatureImpl(sleTelemetry.tempBoard.toInt())
        // The engine status overrides the telemetry engine temperature only when it is strictly
        // newer; the same -128 check then applies to whichever value was chosen.
        val engineStatusValue: Int =
            if (engineStatus != null && engineStatus.timestamp > sleTelemetry.timestamp)
                engineStatus.tempEng.toInt()
            else sleTelemetry.tempEng.toInt()

        val engineTemperature: Temperature =
            if (engineStatusValue == -128) TemperatureEmpty
            else TemperatureImpl(engineStatusValue)

        val wirePowerTemperature: TemperatureEmpty = TemperatureEmpty // -- нет данных

        val leafTemperature: TemperatureEmpty = TemperatureEmpty // -- нет данных

        // GSM quality 0 to 3 maps to the lower bound of the matching SignalStrength range; any
        // other value is logged and reported as SignalLevelEmpty.
        val gsmSignal: SignalLevel = when (sleTelemetry.gsmQuality.toInt()) {
            0 -> SignalLevelImpl(SignalStrength.DISABLED.range.first)
            1 -> SignalLevelImpl(SignalStrength.POOR.range.first)
            2 -> SignalLevelImpl(SignalStrength.GOOD.range.first)
            3 -> SignalLevelImpl(SignalStrength.GREAT.range.first)
            else -> {
                SLog.w(
                    TAG,
                    "[BtDeviceManagerSL.mapToDomain] unexpected gsmQuality: " + sleTelemetry.gsmQuality.toInt()
                )
                SignalLevelEmpty
            }
        }

        val timestamp = maxOf(sleTelemetry.timestamp, carData?.run { timestamp } ?: 0L)

        // Car data timestamps are in seconds and become milliseconds here; for example, 1000
        // becomes 1000000. One timestamp is shared by motor hours, fuel and mileage; without car
        // data those mappers receive null and return their empty forms.
        val timestampImpl: Timestamp =
            if (carData == null) TimestampEmpty
            else TimestampImpl(carData.timestamp.run(TimeUnit.SECONDS::toMillis))
        val motorHours: MotorHours = mapToDomain(carData?.run { motorHours }, timestampImpl)
        val fuel: List<Fuel> = mapToDomain(carData?.run { fuel }, timestampImpl)
        val mileage: Mileage = mapToDomain(carData?.run { mileage }, timestampImpl)

        // Arguments are positional. Fields the telemetry status does not supply stay empty, and
        // the final argument is the current clock rather than a device time.
        return TelemetryImpl(
            boardTemperature,
            engineTemperature,
            wirePowerTemperature,
            leafTemperature,
            battery,
            balanceList,
            fuel,
            mileage,
            DistanceToEmptyBlank,
            motorHours,
            TimestampEmpty,
            SatelliteCountEmpty,
            gsmSignal,
            MainBatteryEmpty,
            TimestampImpl(timeProvider.now)
        )
    }

    /**
     * Only the MotorHoursImpl subtype is mapped, with its minutes converted to Int; null or any
     * other subtype gives MotorHoursEmpty.
     */
    private fun mapToDomain(motorHours: ru.gardavex.ble.sle.model.MotorHours?, timestamp: Timestamp): ru.bravania.sdk.device.domain.model.MotorHours =
        motorHours?.run { this as? MotorHoursImpl }
            ?.run { ru.bravania.sdk.device.domain.model.MotorHoursImpl(minutes.toInt(), timestamp) }
            ?: MotorHoursEmpty

    /**
     * Returns a one-element list for liters or percent, and an empty list for null input, other
     * subtypes or any other unit.
     */
    private fun mapToDomain(fuel: ru.gardavex.ble.sle.model.Fuel?, timestamp: Timestamp): List<ru.bravania.sdk.device.domain.model.Fuel> =
        (fuel as? FuelImpl)?.run {
            when (type) {
                Units.LITERS -> listOf(FuelLiters(value, timestamp))
                Units.PERCENT -> listOf(FuelPercent(value, timestamp))
                else -> emptyList()
            }
        } ?: emptyList()

    /**
     * Only MileageImpl is mapped, carrying its value and the shared car data timestamp; anything
     * else gives MileageEmpty.
     */
    private fun mapToDomain(mileage: ru.gardavex.ble.sle.model.Mileage?, timestamp: Timestamp): ru.bravania.sdk.device.domain.model.Mileage =
        mileage?.run { this as? MileageImpl }
            ?.run { ru.bravania.sdk.device.domain.model.MileageImpl(mileage = value, timestamp = timestamp) }
            ?: MileageEmpty
}

/**
 * Divisors for raw values: tenths for the battery byte and hundredths for the balance.
 */
private const val COEF_10 = 10f
private const val COEF_100 = 100f

// Built from the decimal text of the float so binary rounding noise does not push CEILING up a step
private fun toFloat(value: Byte): Float =
    BigDecimal(((value.toInt() and 0xff) / COEF_10).toString()).setScale(1, RoundingMode.CEILING).toFloat()

/**
 * Divides as Float, then floors, so negative values round down: -150 becomes -2, and 199 becomes
 * 1.
 */
private fun toInt(value: Int): Int =
    BigDecimal((value / COEF_100).toDouble()).setScale(0, RoundingMode.FLOOR).toInt()

private const val TAG = "BtDeviceManagerSL"

private const val NO_TEMPERATURE: Byte = -128
private const val NO_BALANCE: Int = Int.MIN_VALUE
private const val EMPTY: String = ""
/**
 * Used as the id of every Device built from a ready state.
 */
private const val NULL: Long = -1L
