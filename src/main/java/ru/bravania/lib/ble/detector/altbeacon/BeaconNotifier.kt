package ru.bravania.lib.ble.detector.altbeacon

import io.reactivex.FlowableEmitter
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.MonitorNotifier
import org.altbeacon.beacon.RangeNotifier
import org.altbeacon.beacon.Region

/**
 * Forwards monitoring and ranging callbacks to [emitter] as [BeaconEvent]s. Enter and exit come
 * again through didDetermineStateForRegion, so only that callback emits a state.
 */
internal class BeaconNotifier(
    private val emitter: FlowableEmitter<in BeaconEvent>
) : MonitorNotifier, RangeNotifier {

    override fun didEnterRegion(region: Region) = Unit

    override fun didExitRegion(region: Region) = Unit

    override fun didDetermineStateForRegion(state: Int, region: Region) {
        emitter.onNext(BeaconEvent.StateChanged(region, BeaconState.valueOf(state)))
    }

    override fun didRangeBeaconsInRegion(beacons: Collection<Beacon>, region: Region) {
        emitter.onNext(BeaconEvent.Ranged(region, beacons.toList()))
    }
}
