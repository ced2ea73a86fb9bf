/*
 * Turns the application-wide AltBeacon BeaconManager into a Flowable of BeaconEvent values. The
 * constructor sets up background scanning and the decoding parsers once. Each subscription to
 * startMonitoring does four things: it registers a notifier that feeds its emitter, binds a
 * consumer that starts and binds the scanning service, and once that service connects and a delay
 * passes, it begins monitoring and ranging every region. Cancelling reverses all of it, and
 * unbinding also stops the service.
 */
package ru.bravania.lib.ble.detector.altbeacon

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.altbeacon.beacon.BeaconConsumer
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.Region
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.createFlowable

internal class BeaconMonitorImpl(context: Context, vararg parsers: BeaconParser) :
    BeaconMonitor {

    private val context: Context = context.applicationContext
    /**
     * getInstanceForApplication returns one shared manager per application, so the settings in
     * init apply to every user of that manager.
     */
    private val beaconManager: BeaconManager = BeaconManager.getInstanceForApplication(context)

    init {
        beaconManager.apply {
            // Background mode scans for 15 s, then pauses for 15 s, and repeats.
            setBackgroundMode(true)
            setBackgroundScanPeriod(TimeUnit.SECONDS.toMillis(15))
            setBackgroundBetweenScanPeriod(TimeUnit.SECONDS.toMillis(15))
            // Clearing first means only the parsers passed here decode beacons; with no parsers
            // passed, the list stays empty.
            beaconParsers.clear()
            beaconParsers.addAll(parsers.toList())
        }
    }

    /**
     * The read-only wrapper does not copy, so the start and cancel steps both see any later change
     * the caller makes to its list.
     */
    override fun startMonitoring(
        regions: List<Region>,
        delay: Long,
        delayUnit: TimeUnit
    ): Flowable<BeaconEvent> = start(Collections.unmodifiableList(regions), delay, delayUnit)

    private fun start(
        regions: List<Region>,
        delay: Long,
        delayUnit: TimeUnit
    ): Flowable<BeaconEvent> = createFlowable { emitter ->
        try {
            // Holds the delay timer so that cancellation can dispose it, even before it fires.
            val disposable = CompositeDisposable()
            val consumer = object : Consumer(context) {
                // Regions start only after the timer, so delay 2 with SECONDS starts them two
                // seconds after the service connects.
                override fun onBeaconServiceConnect() {
                    SLog.d("BeaconMonitor", "[onBeaconServiceConnect] no args")
                    disposable.add(
                        Flowable.timer(delay, delayUnit)
                            .subscribe {
                                try {
                                    // If any region throws, the loop stops and the stream errors,
                                    // and regions already started stay active until cancellation.
                                    regions.forEach { region ->
                                        beaconManager.startMonitoringBeaconsInRegion(region)
                                        beaconManager.startRangingBeaconsInRegion(region)
                                    }
                                    SLog.d("BeaconMonitor", "[startMonitoringBeaconsInRegion] regions: %s", regions)
                                } catch (e: Throwable) {
                                    SLog.e("BeaconMonitor", "[startMonitoringBeaconsInRegion] failed: %s", e)
                                    emitter.onError(e)
                                }
                            }
                    )
                }
            }

            // One notifier receives both monitor and range callbacks for this subscription only.
            val notifier = createNotifier(emitter)
            beaconManager.apply {
                // The notifiers are registered before bind, so they are in place before the
                // connect callback can start any region.
                addMonitorNotifier(notifier)
                addRangeNotifier(notifier)
                bind(consumer)
            }

            // Runs on cancel or dispose. It stops ranging before monitoring, and stop errors are
            // only logged, so notifier removal and unbind still happen.
            emitter.setCancellable {
                disposable.dispose()
                try {
                    regions.forEach { region ->
                        beaconManager.stopRangingBeaconsInRegion(region)
                        beaconManager.stopMonitoringBeaconsInRegion(region)
                    }
                    SLog.d("BeaconMonitor", "[stopMonitoringBeaconsInRegion] regions: %s", regions)
                } catch (e: Throwable) {
                    SLog.e("BeaconMonitor", "[stopMonitoringBeaconsInRegion] failed: %s", e)
                }
                beaconManager.apply {
                    removeMonitorNotifier(notifier)
                    removeRangeNotifier(notifier)
                    unbind(consumer)
                }
            }
        } catch (e: Throwable) {
            // A failure during setup is logged and ends the stream with that error.
            SLog.e("BeaconMonitor", "[bindInternal] failed: %s", e)
            emitter.onError(e)
        }
    }

    private fun createNotifier(emitter: FlowableEmitter<in BeaconEvent>) = BeaconNotifier(emitter)

    /**
     * Routes the service calls that the BeaconManager makes through the stored context; the
     * anonymous subclass supplies onBeaconServiceConnect.
     */
    private abstract class Consumer(private val context: Context) : BeaconConsumer {

        // Keeps the intent from the last bind so that unbindService stops that same service.
        private var serviceIntent: Intent? = null

        override fun getApplicationContext(): Context = context

        // The service is started as well as bound, and stopped again on unbind.
        override fun bindService(
            intent: Intent,
            serviceConnection: ServiceConnection,
            flags: Int
        ): Boolean {
            serviceIntent = intent
            context.startService(intent)
            return context.bindService(intent, serviceConnection, flags)
        }

        override fun unbindService(serviceConnection: ServiceConnection) {
            context.unbindService(serviceConnection)
            context.stopService(serviceIntent)
        }

    }

}
