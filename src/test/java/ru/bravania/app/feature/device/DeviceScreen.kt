package ru.bravania.app.feature.device

import android.app.Activity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.navigation.FeatureLauncher

/**
 * Signs in a new account, adds the unit of [activationCode] through the wizard's own steps, accepts
 * its agreement and chooses it, as the device list does; returns the device id.
 */
fun AppUnderTest.signInWithDevice(email: String, activationCode: String): Long {
    registerAndSignIn(email, "secret-42")
    return addAndSelectDevice(activationCode).id
}

/** The device screen, built with the intent and extras that FeatureLauncher.launchDevice gives when the device list opens it. */
fun AppUnderTest.launchDeviceScreen(): ActivityController<DeviceFeatureActivity> {
    val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    FeatureLauncher.launchDevice(launcher, allowSettings = true, allowMultisim = true, allowRegisteredProperty = true)
    val intent = shadowOf(launcher).nextStartedActivity
    return Robolectric.buildActivity(DeviceFeatureActivity::class.java, intent).setup()
}

/** Starts the device screen as [launchDeviceScreen] does and returns it. */
fun AppUnderTest.startDeviceScreen(): DeviceFeatureActivity = launchDeviceScreen().get()

/** The fragment that the device screen's navigation host shows. */
fun DeviceFeatureActivity.shownFragment(): androidx.fragment.app.Fragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.primaryNavigationFragment

/** The bindings of the control panel that the device screen shows (its car, guard and tiles). */
fun DeviceFeatureActivity.controlPanel(): ru.bravania.app.feature.device.databinding.FragmentControlBinding =
    androidx.databinding.DataBindingUtil.getBinding(
        (shownFragment() as ru.bravania.app.feature.device.control.ControlFragment).requireView())!!

/** A finger on [view]: down, held for [holdMillis] while the app runs (a long press guards the command buttons), then up. */
fun AppUnderTest.press(view: android.view.View, holdMillis: Long = 0) {
    val time = android.os.SystemClock.uptimeMillis()
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    val end = System.currentTimeMillis() + holdMillis
    awaitShown { System.currentTimeMillis() >= end }
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
}

/** The guard and engine of the device as the server holds them now. */
fun AppUnderTest.serverState(deviceId: Long): ru.bravania.sdk.device.domain.model.DeviceStateImpl =
    app.appComponent.deviceInteractor.getRemoteDevice(deviceId).blockingGet().state as ru.bravania.sdk.device.domain.model.DeviceStateImpl
