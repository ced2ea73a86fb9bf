package ru.bravania.lib.ble.detector.altbeacon

import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.Region

/**
 * What the beacon service reports for a monitored region.
 */
sealed class BeaconEvent {
    abstract val region: Region

    /** The device is now inside or outside the region. */
    data class StateChanged(override val region: Region, val state: BeaconState) : BeaconEvent()

    /** Beacons seen in the region during the last scan cycle. */
    data class Ranged(override val region: Region, val beacons: List<Beacon>) : BeaconEvent()
}
