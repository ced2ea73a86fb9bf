package ru.bravania.app.ble

import android.app.Activity
import android.content.pm.PackageManager
import org.altbeacon.beacon.BeaconManager
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent

/**
 * BravaNia's Bluetooth recovery, as far as it runs without a radio: when the app's last screen stops
 * it watches (through the beacon detector) for the units it knows, and stops when a screen comes back.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BleRecoveryTest {

    private val app = AppUnderTest()

    init {
        // A phone with Bluetooth LE (the scan itself finds nothing here).
        shadowOf(app.app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
    }

    private val beacons get() = BeaconManager.getInstanceForApplication(app.app)

    @Test
    fun `with recovery on, the last screen's stop starts watching for the units and a new screen ends it`() {
        app.app.appComponent.bleConnectionPreferences.setConnectionRecoveryEnabled(true).blockingAwait()
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        assertFalse(beacons.isAnyConsumerBound)

        screen.pause().stop()
        app.awaitMain { beacons.isAnyConsumerBound }

        Robolectric.buildActivity(Activity::class.java).setup()
        app.awaitMain { !beacons.isAnyConsumerBound }
    }

    @Test
    fun `with recovery off (as installed) nothing is watched after the last screen stops`() {
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        val end = System.currentTimeMillis() + 1500
        app.awaitMain { System.currentTimeMillis() > end }
        assertFalse(beacons.isAnyConsumerBound)
    }
}
