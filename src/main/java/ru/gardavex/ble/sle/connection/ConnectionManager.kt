package ru.gardavex.ble.sle.connection

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import ru.gardavex.ble.sle.exception.SleNotHidException
import ru.bravania.lib.ble.common.HidManager
import ru.bravania.lib.log.SLog

/**
 * Opens the GATT connection to a unit.
 */
interface ConnectionManager {
    /**
     * Emits the connection once it is established and keeps it open until disposed; fails with
     * SleNotHidException for a unit without HID, and with a TimeoutException when no connection
     * comes within the connect timeout.
     */
    fun obtainConnection(device: RxBleDevice): Observable<RxBleConnection>
}

internal class ConnectionManagerImpl(
    private val hidManager: HidManager,
    private val scheduler: Scheduler
) : ConnectionManager {

    override fun obtainConnection(device: RxBleDevice): Observable<RxBleConnection> =
        hidManager.isHid(device)
            .flatMapObservable { isHid ->
                if (isHid) device.establishConnection(false)
                else Observable.error(SleNotHidException())
            }
            .compose(TimeoutFirst.create(CONNECT_TIMEOUT, TimeUnit.SECONDS, scheduler))
            .doOnSubscribe { SLog.d(TAG, "[obtainConnection] %s", device.macAddress) }

    private companion object {
        const val TAG = "ConnectionManager"
        const val CONNECT_TIMEOUT = 30L
    }
}
