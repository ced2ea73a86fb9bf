package ru.bravania.app.feature.device.history

import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentHistoryBinding
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.startDeviceScreen
import ru.bravania.sdk.cmd.domain.engine.CmdStateCompleted
import ru.bravania.sdk.cmd.domain.engine.CmdStateTypeToggle

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HistoryTest {

    private val app = AppUnderTest()

    @Test
    fun `today's events are listed and the arming filter leaves out the arming events`() {
        val deviceId = app.signInWithDevice("history@example.com", "310101")
        // Each command the unit does is recorded as an event: arming (group "arming") and the
        // heater (group "car subsystems").
        app.carryOut(deviceId, "arm", "webasto")

        val activity = app.startDeviceScreen()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.historyFragment
        app.awaitMain { (activity.supportFragmentManager.primaryNavigationFragment as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment is HistoryFragment }
        val fragment = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HistoryFragment
        app.awaitMain { fragment.view != null }
        val binding = DataBindingUtil.getBinding<FragmentHistoryBinding>(fragment.requireView())!!
        fun shown() = (binding.recyclerView.adapter as HistoryAdapter).currentList.map { it.description }
        app.awaitMain(20) { shown().size == 2 }
        assertEquals(setOf("Armed", "Heater on"), shown().toSet())

        binding.armView.performClick()
        // The filter is stored on an I/O thread apart from the list's query, so the wait is for both.
        app.awaitMain { shown().size == 1 && !app.app.appComponent.historyInteractor.getFilter(deviceId).blockingGet().armEvent }
        assertEquals(listOf("Heater on"), shown())
        // The filter is kept for the device.
        assertFalse(app.app.appComponent.historyInteractor.getFilter(deviceId).blockingGet().armEvent)
    }
}

/**
 * Posts the commands [keys] and waits until the unit has carried them all out (one after the other;
 * the next is sent once the one before is done), so the server has recorded their events.
 */
fun AppUnderTest.carryOut(deviceId: Long, vararg keys: String) {
    val commands = app.appComponent.cmdInteractor
    val states = commands.getCmdState().map { it[deviceId] }.test()
    keys.forEach { commands.postCommand(deviceId, CmdStateTypeToggle(false), it).blockingAwait(20, TimeUnit.SECONDS) }
    awaitMain(20) { states.values().count { it is CmdStateCompleted } == keys.size }
}
