package ru.bravania.lib.ble.detector.altbeacon

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import org.altbeacon.beacon.Region

interface BeaconMonitor {
    /**
     * Monitors and ranges [regions] from [delay] after the beacon service connects, until
     * cancelled.
     */
    fun startMonitoring(regions: List<Region>, delay: Long, delayUnit: TimeUnit): Flowable<BeaconEvent>
}
