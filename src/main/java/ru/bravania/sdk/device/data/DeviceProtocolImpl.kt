/*
 * Turns the state stream of a DeviceLooper into a stream of domain Device values for the device
 * being polled. start, setDeviceId and stop pass the id on to the looper and record it in an
 * atomic field, which getDevice reads when it must build an error or a placeholder device. Each
 * getDevice subscription keeps its own last-seen device, so a failed poll re-emits that device
 * marked offline instead of dropping it. A not-found failure ends the stream with
 * DeviceNotFoundException, while other failures keep it running.
 */
package ru.bravania.sdk.device.data

import io.reactivex.Flowable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.exception.SlnetDeviceNotFoundException
import ru.bravania.lib.slnet.looper.DeviceLooper
import ru.bravania.lib.slnet.looper.LooperStateFailed
import ru.bravania.lib.slnet.looper.LooperStateSucceed
import ru.bravania.lib.std.reactive.createFlowable
import ru.bravania.sdk.common.network.NetworkManager
import ru.bravania.sdk.device.data.mapper.SlnetDeviceMapper
import ru.bravania.sdk.device.domain.exception.DeviceNotFoundException
import ru.bravania.sdk.device.domain.model.BleConnectionNone
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.OfflineReason
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.device.domain.model.StatusOffline

private const val TAG = "DeviceProtocol"

/**
 * Sentinel for no active device; stop resets the id to it, so a not-found error after stop reports
 * -1.
 */
private const val NULL = -1L

internal class DeviceProtocolImpl(
    private val deviceLooper: DeviceLooper,
    private val networkManager: NetworkManager
) : DeviceProtocol {

    /**
     * Shared between the control methods and the getDevice callbacks; it holds NULL until start or
     * setDeviceId is called.
     */
    private val activeDeviceId: AtomicLong = AtomicLong(NULL)

    override fun getDevice(): Flowable<Device> = createFlowable { emitter ->
        val devicePool = AtomicReference<Device?>()

        emitter.setDisposable(
            deviceLooper
                .state
                .doOnError { error -> SLog.e(TAG, "[looperState] failed: %s", error) }
                .doFinally { devicePool.set(null) }
                .subscribeBy(
                    onError = { error -> emitter.onError(error) },
                    onNext = { looperState ->
                        when (looperState) {
                            is LooperStateSucceed -> {
                                // Mapped with Shared.UNDEFINED and then cached, so later failures
                                // can reuse this device's data.
                                val device = SlnetDeviceMapper
                                    .mapToDomain(looperState.device, Shared.UNDEFINED)
                                devicePool.set(device)
                                emitter.onNext(device)
                            }
                            is LooperStateFailed -> {
                                when (looperState.error) {
                                    is SlnetDeviceNotFoundException -> {
                                        val deviceId = activeDeviceId.get()
                                        SLog.w(TAG, "[looperState] no device found: %s", deviceId)
                                        // Terminal: after onError this subscription emits nothing
                                        // more, unlike the offline branch below.
                                        emitter.onError(DeviceNotFoundException(deviceId))
                                    }
                                    else -> {
                                        // The reason comes from current connectivity: if the
                                        // network is connected the server is reported unavailable,
                                        // otherwise there is no internet; the BLE state is always
                                        // none here.
                                        val status = StatusOffline(
                                            if (networkManager.isConnected) {
                                                OfflineReason.SERVER_UNAVAILABLE
                                            } else {
                                                OfflineReason.NO_INTERNET
                                            },
                                            BleConnectionNone
                                        )
                                        // With no earlier success, a placeholder is built from an
                                        // empty device, e.g. active id 7 gives device 7 named
                                        // DeviceProtocol with the offline status.
                                        val device = devicePool.get()
                                            ?.copy(status = status)
                                            ?: Device
                                                .buildEmptyDevice()
                                                .copy(
                                                    id   = activeDeviceId.get(),
                                                    name = TAG,
                                                    status = status
                                                )
                                        emitter.onNext(device)
                                        // Cached so that repeated failures keep copying the same
                                        // base device.
                                        devicePool.set(device)
                                    }
                                }
                            }
                            else -> Unit
                        }
                    }
                )
        )
    }

    override fun start(deviceId: Long) {
        SLog.v(TAG, "[start] deviceId: %s", deviceId)
        activeDeviceId.set(deviceId)
        deviceLooper.start(deviceId)
    }

    override fun setDeviceId(deviceId: Long) {
        SLog.v(TAG, "[setDeviceId] deviceId: %s", deviceId)
        activeDeviceId.set(deviceId)
        deviceLooper.setDeviceId(deviceId)
    }

    override fun stop() {
        SLog.v(TAG, "[stop] no args")
        deviceLooper.stop()
        activeDeviceId.set(NULL)
    }
}
