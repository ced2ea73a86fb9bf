package ru.bravania.app.feature.device.vehicles

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.DeviceFeatureActivity
import ru.bravania.app.feature.device.control.item.ItemConnectionStatus
import ru.bravania.app.feature.device.controlPanel
import ru.bravania.app.feature.device.launchDeviceScreen
import ru.bravania.app.feature.device.model.StatusType
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.row
import ru.bravania.app.textsShown

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CarSwitchTest {

    // Work that an I/O thread hands to the I/O scheduler runs at once on that thread, as a busy phone may run
    // it before the handing thread goes on: a newly picked car's stream then starts before the old one's ends.
    private val pool = Executors.newCachedThreadPool { Thread(it, "io-now").apply { isDaemon = true } }

    init {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { if (Thread.currentThread().name == "io-now") it.run() else pool.execute(it) } }
    }

    @After
    fun restoreIoScheduler() {
        RxJavaPlugins.setIoSchedulerHandler(null)
    }

    private val app = AppUnderTest()

    /** The app's activity that [from] starts opens over it: [from] pauses, the new one starts, then [from] stops and ends. */
    private fun over(from: ActivityController<*>): ActivityController<*> {
        var intent: Intent? = null
        app.awaitMain { app.nextStartedIntent()?.takeIf { it.component != null }?.also { intent = it } != null }
        from.pause()
        return app.launch(intent!!).also { from.stop().destroy() }
    }

    @Test
    fun `each car picked through the device list shows its telemetry and its status on its screen`() {
        app.signInWithDevice("switch@example.com", "310101")
        app.addAndSelectDevice("310120")
        var screen = app.launchDeviceScreen()
        app.awaitShown { "120 RUB" in screen.get().textsShown() }

        // The rows keep the order the cars were added in: 310101 (250 RUB), then 310120 (120 RUB).
        repeat(20) { turn ->
            (screen.get().controlPanel().device.parent as View).performClick()
            val list = over(screen)
            val rows = list.get().findViewById<RecyclerView>(ru.bravania.app.feature.devices.R.id.recyclerView)!!
            app.awaitMain { rows.adapter?.itemCount == 2 }
            rows.row(turn % 2).performClick()
            @Suppress("UNCHECKED_CAST")
            screen = over(list) as ActivityController<DeviceFeatureActivity>
            val balance = if (turn % 2 == 0) "250 RUB" else "120 RUB"
            // The stored car brings its last telemetry but no status: only the server's answers say it is online,
            // in the control panel and in the header.
            app.awaitShown { balance in screen.get().textsShown() && screen.get().controlPanel().controlViewModel!!.deviceStatus.value is StatusType.Online &&
                screen.get().controlPanel().headerViewModel!!.connection.value == ItemConnectionStatus.ONLINE }
        }
    }
}
