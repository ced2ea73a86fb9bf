/*
 * Adapts a Wintec BLE manager to the SDK's BluetoothDeviceManager contract. start and stop pass
 * straight through, and two Flowables turn the manager's state stream into domain values. Each
 * subscription to device or connectionState opens its own subscription to wintecManager.states,
 * observed on the injected scheduler. A connected state is mapped into a Device whose identity
 * fields are fixed and whose state comes from the Wintec status flags, while any other state
 * yields an offline copy of the last emitted Device. connectionState reduces the same states to
 * connected-with-address or disconnected.
 */
package ru.bravania.sdk.device.ble.lollipop

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicReference
import ru.bravania.lib.ble.wintec.WintecManager
import ru.bravania.lib.ble.wintec.model.WintecDeviceStatusImpl
import ru.bravania.lib.ble.wintec.state.WintecStateConnected
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.createFlowable
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManager
import ru.bravania.sdk.device.domain.model.AutostartsEmpty
import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.BleConnectionNone
import ru.bravania.sdk.device.domain.model.ConnectionState
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceStateEmpty
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.Features
import ru.bravania.sdk.device.domain.model.GeoEmpty
import ru.bravania.sdk.device.domain.model.Guard
import ru.bravania.sdk.device.domain.model.LastEventEmpty
import ru.bravania.sdk.device.domain.model.Mode
import ru.bravania.sdk.device.domain.model.OfflineReason
import ru.bravania.sdk.device.domain.model.ReedListEmpty
import ru.bravania.sdk.device.domain.model.SensorsImpl
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.device.domain.model.StateConnected
import ru.bravania.sdk.device.domain.model.StateDisconnected
import ru.bravania.sdk.device.domain.model.StatusOffline
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.sdk.device.domain.model.TelemetryEmpty
import ru.bravania.sdk.device.domain.model.Timer
import ru.bravania.sdk.device.domain.model.TimerEmpty
import ru.bravania.sdk.device.domain.model.TimerPending
import ru.bravania.sdk.device.domain.model.TimestampImpl
import ru.bravania.sdk.device.domain.model.TypeEmpty
import ru.bravania.sdk.device.domain.model.Value

/**
 * The injected scheduler is where every state from wintecManager is logged, mapped and emitted,
 * for both streams.
 */
class BluetoothDeviceManagerWT(
    private val wintecManager: WintecManager,
    private val timeProvider: TimeProvider,
    private val scheduler: Scheduler
) : BluetoothDeviceManager {

    private companion object {
        private const val TAG = "BtDeviceManagerWT"
    }

    override fun start(address: String) {
        wintecManager.start(address)
    }

    override fun stop() {
        wintecManager.stop()
    }

    /**
     * Because this is a getter, each access builds a new Flowable, and every subscriber gets its
     * own lastDevice and its own upstream subscription. BUFFER keeps every emitted Device for a
     * slow consumer instead of dropping it.
     */
    override val device: Flowable<Device>
        get() = createFlowable<Device>(BackpressureStrategy.BUFFER) { emitter ->
            val lastDevice = AtomicReference<Device>()
            // doFinally clears lastDevice when the upstream ends or is disposed, so nothing from
            // this subscription is held afterwards.
            val disposable = wintecManager.states
                .observeOn(scheduler)
                .doOnNext { state -> SLog.d(TAG, "[listenState] state: %s", state) }
                .doOnError { error -> SLog.e(TAG, "[listenState] failed: %s", error) }
                .doFinally { lastDevice.set(null) }
                .subscribeBy(onNext = { state ->
                    when (state) {
                        is WintecStateConnected -> mapToDomain(state).let {
                            SLog.w(TAG, "[listenState] emit online: %s", it.status)
                            emitter.onNext(it)
                            // Storing the device after emitting gives a later non-connected state
                            // something to copy. For example, Connected, Disconnected,
                            // Disconnected emits online, offline, offline, while a Disconnected
                            // that arrives before any Connected emits nothing.
                            lastDevice.set(it)
                        }
                        // Only a device that was seen online can be reported as offline
                        else -> lastDevice.get()?.let { device ->
                            val offlineDevice = device.copy(
                                status = StatusOffline(
                                    reason = OfflineReason.DEVICE_OFFLINE,
                                    bleConnection = BleConnectionNone
                                )
                            )
                            SLog.w(TAG, "[listenState] emit offline: %s", offlineDevice.status)
                            emitter.onNext(offlineDevice)
                            // Storing the offline copy means repeated non-connected states re-emit
                            // that same offline device. The next connected state replaces it with
                            // a freshly mapped online one.
                            lastDevice.set(offlineDevice)
                        }
                    }
                })
            // Cancelling the downstream subscription disposes the upstream subscription to
            // wintecManager.states.
            emitter.setDisposable(disposable)
        }

    /**
     * Every upstream state produces one emission, with no de-duplication, so repeated disconnected
     * states each emit StateDisconnected again.
     */
    override val connectionState: Flowable<ConnectionState>
        get() = createFlowable<ConnectionState>(BackpressureStrategy.BUFFER) { emitter ->
            val lastDevice = AtomicReference<ConnectionState>()
            val disposable = wintecManager.states
                .observeOn(scheduler)
                .doOnNext { state -> SLog.d(TAG, "[listenState] state: %s", state) }
                .doOnError { error -> SLog.e(TAG, "[listenState] failed: %s", error) }
                .doFinally { lastDevice.set(null) }
                .subscribeBy(onNext = { state ->
                    when (state) {
                        is WintecStateConnected -> {
                            SLog.v(TAG, "[listenConnection] emit online")
                            // The address comes from the connected state itself, so it tracks
                            // whatever device the Wintec manager reports.
                            StateConnected(state.address).let {
                                emitter.onNext(it)
                            }
                        }
                        else -> {
                            SLog.v(TAG, "[listenConnection] emit offline")
                            // Any state that is not WintecStateConnected counts as disconnected
                            // here, whatever its concrete type.
                            StateDisconnected.let { emitter.onNext(it) }
                        }
                    }
                })
            emitter.setDisposable(disposable)
        }

    /**
     * Only the status address, the mapped state and the timestamp vary between calls. id, name,
     * serial and the other identity fields are constants, and supportedFeatures is a fixed
     * positional set of flags. The state field falls back to DeviceStateEmpty when the Wintec
     * status is not a WintecDeviceStatusImpl. The timestamp is read from timeProvider at mapping
     * time, not taken from the BLE state.
     */
    private fun mapToDomain(state: WintecStateConnected): Device = Device(
            id = -1,
            name = "",
            type = TypeEmpty,
            typename = "BleWT",
            status = StatusOnline(
                BleConnectionEstablished(address = state.address, serial = "")
            ),
            phone = "",
            serial = "",
            firmware = "",
            uaUrl = "",
            shared = Shared.UNDEFINED,
            state = (state.status as? WintecDeviceStatusImpl)
                ?.let { mapToDomain(it) } ?: DeviceStateEmpty,
            geo = GeoEmpty,
            telemetry = TelemetryEmpty,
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
                    false,
                    false,
                    true,
                    Features.Autostart(
                        false,
                        false,
                        false
                    ),
                    false
                ),
                Features.Sensors(
                    Features.Sensors.Temperature(false, false)
                ),
                false,
                true,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false
            ),
            lastEvent = LastEventEmpty,
            autostarts = AutostartsEmpty,
            timestamp = TimestampImpl(timeProvider.now),
        )

    /**
     * Turns the flat Wintec status flags into the SDK's DeviceStateImpl. Any slot with no matching
     * flag gets false, an empty map or TimerEmpty.
     */
    private fun mapToDomain(status: WintecDeviceStatusImpl): DeviceStateImpl {
        val alarm = status.alarm
        val arm = status.arm
        val valet = status.valet
        val hood = status.hood
        val door = status.door
        val trunk = status.trunk
        val ign = status.ign
        val hBrake = status.hBrake
        val pBrake = status.pBrake
        val hijack = status.hijack
        val running = status.running
        val sksL = status.sksL
        val sksH = status.sksH
        val tilt = status.tilt
        // Hijack takes priority over valet, so hijack=true and valet=true gives HIJACK, and both
        // false gives REGULAR.
        val mode = when {
            hijack -> Mode.HIJACK
            valet -> Mode.VALET
            else -> Mode.REGULAR
        }
        // Alarm takes priority over arm, so alarm=true and arm=false still gives ALARM.
        val guard = when {
            alarm -> Guard.ALARM
            arm -> Guard.ARMED
            else -> Guard.DISARMED
        }
        // An active input is reported as alarm while the alarm is on
        val doorValue = if (door && alarm) Value.ALARM else if (door) Value.ACTIVE else Value.INACTIVE
        val hoodValue = if (hood && alarm) Value.ALARM else if (hood) Value.ACTIVE else Value.INACTIVE
        val trunkValue = if (trunk && alarm) Value.ALARM else if (trunk) Value.ACTIVE else Value.INACTIVE
        val hBrakeValue = if (hBrake && alarm) Value.ALARM else if (hBrake) Value.ACTIVE else Value.INACTIVE
        val ignValue = if (ign && alarm) Value.ALARM else if (ign) Value.ACTIVE else Value.INACTIVE
        val runningValue = if (running && alarm) Value.ALARM else if (running) Value.ACTIVE else Value.INACTIVE
        // Only rStart sets a pending timer. It goes into the last constructor slot, while the
        // other two timer slots are always TimerEmpty.
        val timer: Timer = if (status.rStart) TimerPending else TimerEmpty
        // The arguments are positional, so their order must match the DeviceStateImpl constructor
        // exactly. Swapping two Value arguments would still compile but would report the wrong
        // input. Sensors take sksL, sksH and tilt from the status, and their remaining three slots
        // are false.
        return DeviceStateImpl(
            mode,
            guard,
            doorValue,
            hoodValue,
            trunkValue,
            hBrakeValue,
            ignValue,
            runningValue,
            false,
            false,
            TimerEmpty,
            emptyMap<String, Boolean>(),
            false,
            false,
            false,
            SensorsImpl(sksL, sksH, tilt, false, false, false),
            TimerEmpty,
            timer
        )
    }

}
