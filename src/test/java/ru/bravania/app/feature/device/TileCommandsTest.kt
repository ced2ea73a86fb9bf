package ru.bravania.app.feature.device

import android.os.Bundle
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.control.ControlFragment
import ru.bravania.app.feature.device.databinding.FragmentControlBinding
import ru.bravania.app.feature.device.history.HistoryFragment
import ru.bravania.app.feature.device.sim.SimFragment
import ru.bravania.app.rowShowing

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TileCommandsTest {

    // I/O work that the main thread hands over while this is set waits; the test runs it on a thread named "held",
    // where the I/O work that it hands over in turn runs at once, so all of it is done when that thread ends.
    private var held: MutableList<Runnable>? = null
    private val pool = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }

    init {
        RxJavaPlugins.setIoSchedulerHandler {
            Schedulers.from { task ->
                when {
                    Thread.currentThread().name == "held" -> task.run()
                    held != null && Looper.getMainLooper().isCurrentThread -> held!!.add(task)
                    else -> pool.execute(task)
                }
            }
        }
    }

    @After
    fun restoreIoScheduler() {
        // The SDK keeps the I/O scheduler of the JVM's first app, so a rerun's would wait on this one otherwise.
        held = null
        RxJavaPlugins.setIoSchedulerHandler(null)
    }

    private val app = AppUnderTest()

    @Test
    fun `the balance tile opens the SIM cards when the command list came after the tiles were made and before they were shown`() {
        app.signInWithDevice("tiles@example.com", "310101")
        val activity = app.startDeviceScreen()
        app.awaitShown { activity.controlPanel().carIndicationLayout.recyclerView.rowShowing("250 RUB") != null }
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        tabs.selectedItemId = R.id.historyFragment
        app.awaitMain { activity.shownFragment() is HistoryFragment }

        // Back on the Control tab, a new view model makes the tiles on held I/O work. That work runs while the view
        // model takes in the unit's command list (the first value that it gives after the one it starts with) and
        // before it keeps the list: the tiles are made without the command keys and reach the screen after it.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f !is ControlFragment) return
                var started = false
                DataBindingUtil.getBinding<FragmentControlBinding>(f.requireView())!!.telemetryViewModel!!.telemetry.observeForever {
                    if (started) held?.let { tasks -> held = null; thread(name = "held") { tasks.forEach { it.run() } }.join() }
                    started = true
                }
            }
        }, true)
        held = mutableListOf()
        tabs.selectedItemId = R.id.controlFragment
        app.awaitMain { activity.shownFragment() is ControlFragment }
        val tiles = activity.controlPanel().carIndicationLayout.recyclerView
        app.awaitShown { held == null && tiles.rowShowing("250 RUB") != null }

        tiles.rowShowing("250 RUB")!!.performClick()

        app.awaitShown { activity.shownFragment() is SimFragment }
    }
}
