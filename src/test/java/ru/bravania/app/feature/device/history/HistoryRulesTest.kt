/*
 * Makes the server record one arming event for today, opens the device screen's History tab, and
 * changes the period and filter through the history view model and the arm view, reading the
 * adapter's current list after each change. Yesterday must empty the list and be stored as the
 * device's last period, Week must bring Armed back, and turning the arming group off must empty
 * the list again.
 */
package ru.bravania.app.feature.device.history

import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentHistoryBinding
import ru.bravania.app.feature.device.model.Week
import ru.bravania.app.feature.device.model.Yesterday
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.startDeviceScreen
import ru.bravania.sdk.history.domain.model.Yesterday as StoredYesterday

/** The history's period and filter rules: each period lists only its days, the period is kept, no group shown lists nothing. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HistoryRulesTest {

    private val app = AppUnderTest()

    @Test
    fun `an event of today is listed for today and the week, not for yesterday, and not when its group is off`() {
        val deviceId = app.signInWithDevice("periods@example.com", "310101")
        // carryOut returns only once the command has completed, so the event exists before the
        // history is first read.
        app.carryOut(deviceId, "arm")

        val activity = app.startDeviceScreen()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.historyFragment
        // Looked up anew on each call, as the navigation host may not yet show the history
        // fragment right after the tab is selected.
        fun fragment() = (activity.supportFragmentManager.primaryNavigationFragment as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment as? HistoryFragment
        app.awaitMain { fragment()?.view != null }
        val binding = DataBindingUtil.getBinding<FragmentHistoryBinding>(fragment()!!.requireView())!!
        val history = binding.viewModel!!
        fun shown() = (binding.recyclerView.adapter as HistoryAdapter).currentList.map { it.description }
        app.awaitMain(20) { shown() == listOf("Armed") }

        history.onPeriodSelected(Yesterday)
        // The period is stored on an I/O thread apart from the list's query, so the wait is for both.
        app.awaitMain(20) { history.inProgress.value == false && shown().isEmpty() &&
            app.app.appComponent.historyInteractor.getLastPeriod(deviceId).blockingGet() == StoredYesterday }
        assertEquals(StoredYesterday, app.app.appComponent.historyInteractor.getLastPeriod(deviceId).blockingGet())

        history.onPeriodSelected(Week)
        app.awaitMain(20) { shown() == listOf("Armed") }

        // With the arming group switched off, Armed, the only event, is no longer listed even
        // under Week.
        binding.armView.performClick()
        app.awaitMain(20) { history.inProgress.value == false && shown().isEmpty() }
    }
}
