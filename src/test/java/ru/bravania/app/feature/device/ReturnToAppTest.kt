package ru.bravania.app.feature.device

import android.app.Activity
import android.os.Looper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.model.StatusType
import ru.bravania.app.textsShown
import ru.bravania.sdk.device.domain.model.StateSelected

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReturnToAppTest {

    // I/O work that the main thread hands over while this is set waits; it then runs in the reverse order, as two
    // threads of the pool may take two such tasks in either order.
    private var held: MutableList<Runnable>? = null
    private val pool = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }

    init {
        RxJavaPlugins.setIoSchedulerHandler {
            Schedulers.from { task -> held.takeIf { Looper.getMainLooper().isCurrentThread }?.add(task) ?: pool.execute(task) }
        }
    }

    @After
    fun restoreIoScheduler() {
        RxJavaPlugins.setIoSchedulerHandler(null)
    }

    private val app = AppUnderTest()

    @Test
    fun `a car's screen shows its telemetry and status after the app went to the background and came straight back`() {
        app.signInWithDevice("return@example.com", "310120")
        val home = Robolectric.buildActivity(Activity::class.java).setup()
        app.awaitMain { app.app.appComponent.deviceInteractor.state.blockingFirst() is StateSelected }

        // The session's stop and its next start are both handed over before either runs.
        held = mutableListOf()
        home.pause().stop()
        home.restart().resume()
        val tasks = held!!.asReversed()
        held = null
        pool.execute { tasks.forEach { it.run() } }

        val screen = app.launchDeviceScreen()
        app.awaitShown { "120 RUB" in screen.get().textsShown() && screen.get().controlPanel().controlViewModel!!.deviceStatus.value is StatusType.Online }
    }
}
