package ru.bravania.app.feature.device

import android.app.Activity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.InputStateFailed
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput
import ru.bravania.sdk.wizard.domain.model.NodeIntro

/**
 * Signs in a new account, adds the unit of [activationCode] through the wizard's own steps, accepts
 * its agreement and chooses it, as the device list does; returns the device id.
 */
fun AppUnderTest.signInWithDevice(email: String, activationCode: String): Long {
    registerAndSignIn(email, "secret-42")
    val component = app.appComponent
    component.userInteractor.getDevices().timeout(20, TimeUnit.SECONDS).blockingFirst()
    val wizard = component.wizardInteractor
    // The wizard first restores its last step on its own thread; the jump comes after that.
    wizard.observeNode().filter { it is NodeIntro }.timeout(20, TimeUnit.SECONDS).blockingFirst()
    var node: NodeActivationCodeInput? = null
    val watch = wizard.observeNode().subscribe { if (it is NodeActivationCodeInput) node = it }
    wizard.jumpTo(NodeActivationCodeInput(code = activationCode))
    wizard.getForward()
    awaitMain(40) { node?.state.let { it is InputStateCompleted || it is InputStateFailed } }
    watch.dispose()
    assertTrue(node!!.state is InputStateCompleted)
    wizard.reset()
    val device = component.userInteractor.getDevices().timeout(20, TimeUnit.SECONDS)
        .filter { it.all.isNotEmpty() }.blockingFirst().all.single()
    component.agreementInteractor.updateAgreement(device.id, true).blockingAwait()
    component.userInteractor.select(device.id).blockingGet()
    awaitMain { true }
    return device.id
}

/** Starts the device screen with the intent and extras that FeatureLauncher.launchDevice gives. */
fun AppUnderTest.startDeviceScreen(): DeviceFeatureActivity {
    val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    FeatureLauncher.launchDevice(launcher, allowSettings = true, allowMultisim = true, allowRegisteredProperty = true)
    val intent = shadowOf(launcher).nextStartedActivity
    return Robolectric.buildActivity(DeviceFeatureActivity::class.java, intent).setup().get()
}

/** Runs the main looper, letting its clock move on (so views are laid out and drawn), until [done] holds. */
fun AppUnderTest.awaitShown(seconds: Long = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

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

/** The row of a list whose texts include [text], once the list is laid out. */
fun androidx.recyclerview.widget.RecyclerView.rowWith(text: String): android.view.View? =
    (0 until childCount).map { getChildAt(it) }.firstOrNull { row ->
        fun texts(v: android.view.View): List<String> = when (v) {
            is android.widget.TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        text in texts(row)
    }
