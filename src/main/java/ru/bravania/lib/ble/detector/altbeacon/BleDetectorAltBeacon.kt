/*
 * Turns beacon ranging into a stream of detected devices. A BeaconMonitor watches one region per
 * address, its events are moved to the given scheduler, and state-change events are dropped. Each
 * ranged beacon that is strong enough is then wrapped in a BleDevice, with its bond state taken
 * from BondManager.
 */
package ru.bravania.lib.ble.detector.altbeacon

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import org.altbeacon.beacon.Region
import org.altbeacon.beacon.SLBeaconParser
import ru.bravania.lib.ble.common.BleDetector
import ru.bravania.lib.ble.common.BondManager
import ru.bravania.lib.ble.common.model.BleDevice
import ru.bravania.lib.ble.common.scan.ScanFilter
import ru.bravania.lib.log.SLog

/**
 * Detects units by their beacon advertisements: one region per address, and every ranged beacon
 * at or above [rssiThreshold] is reported as a [BleDevice] with its current bond state.
 */
class BleDetectorAltBeacon(
    context: Context,
    private val bondManager: BondManager,
    private val scheduler: Scheduler,
    private val rssiThreshold: Int,
    vararg filters: ScanFilter
) : BleDetector {

    /**
     * The scan filters go to the parser that the monitor is built with.
     */
    private val monitor: BeaconMonitor = BeaconMonitorImpl(context, SLBeaconParser(*filters))

    /**
     * Region(it, it) passes the address as both arguments. A beacon ranged in several cycles is
     * reported once per cycle, and an rssi equal to rssiThreshold passes.
     */
    override fun detect(addresses: List<String>, delay: Long, unit: TimeUnit): Flowable<BleDevice> =
        monitor.startMonitoring(addresses.map { Region(it, it) }, delay, unit)
            .observeOn(scheduler)
            .ofType(BeaconEvent.Ranged::class.java)
            .concatMapIterable { event -> event.beacons.filter { it.rssi >= rssiThreshold } }
            .map { beacon ->
                BleDevice().apply {
                    name = beacon.bluetoothName
                    address = beacon.bluetoothAddress
                    // Looked up at mapping time, on the scheduler thread, so it reflects only that
                    // moment.
                    bondState = bondManager.getBondState(beacon.bluetoothAddress)
                }
            }
            .doOnNext { SLog.d(TAG, "[detect] device: %s", it) }
            .doOnError { SLog.e(TAG, "[detect] failed: %s", it) }

    private companion object {
        const val TAG = "BleDetector"
    }
}
