package ru.gardavex.ble.sle.connection

import android.os.Build

import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.gardavex.ble.sle.exception.SleNotReadyException
import ru.gardavex.ble.sle.state.OnHoldReason

/**
 * Getting an RxBluetooth Device by address **/
fun RxBleClient.getDevice(address: String): Single<RxBleDevice> {
    // The lookup runs at subscription, not when the Single is built.
    return Single.fromCallable { getBleDevice(address) }
}

/**
 * If device android version is 11 (API 30) or lower than location provider must be ON to connect **/
fun isLocationProviderRequired() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.R

/**
 * Ensure that RxBleClient is ready to scan / connect with required conditions **/
fun RxBleClient.ensureReady(): Completable = Completable.defer {
    // Defer reads the state again on each subscription, so a retry sees the current adapter and
    // permission state.
    val rxBleState = state
    when (rxBleState) {
        RxBleClient.State.READY -> Completable.complete()
        RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> {
            // A missing location permission blocks only on API 30 or lower; newer versions
            // continue.
            if (isLocationProviderRequired()) {
                Completable.error(SleNotReadyException(mapToReason(rxBleState)))
            } else {
                Completable.complete()
            }
        }
        else -> Completable.error(SleNotReadyException(mapToReason(rxBleState)))
    }
}

/**
 * Scanning for particular BLE device by its MAC address **/
fun RxBleClient.scanBleDevice(address: String): Single<RxBleDevice> {
    val rxBleDeviceObservable: Observable<ScanResult> = scanBleDevices(
        ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
    )
    // The scan runs until a result with this exact MAC arrives or the scan errors, and there is no
    // timeout here. The first match ends it.
    return rxBleDeviceObservable.filter { it.bleDevice.macAddress == address }.firstOrError()
        .map { it.bleDevice }
}

/**
 * Mapping [RxBleClient.State] to [OnHoldReason] **/
fun mapToReason(rxBleState: RxBleClient.State): OnHoldReason = when (rxBleState) {
    RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> OnHoldReason.LOCATION_PERMISSION_NOT_GRANTED
    RxBleClient.State.BLUETOOTH_NOT_ENABLED -> OnHoldReason.BLUETOOTH_NOT_ENABLED
    RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> OnHoldReason.LOCATION_SERVICES_NOT_ENABLED
    else -> throw IllegalStateException("unexpected rxBleState: $rxBleState")
}
