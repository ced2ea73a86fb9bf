/*
 * Checks the score history page of the rating tab for each period, using a unit whose scores fall
 * on the last three days. The test opens the tab through the bottom navigation and finds the
 * history page through three nested fragment managers. It then takes the page's view model from
 * the data binding of the page's view. Each period is selected through bars, and the resulting bar
 * values are compared with the expected lists. For the year, the expected averages are computed
 * from the same three scores, because which months the days fall in depends on today's date.
 */
package ru.bravania.app.feature.device.rank

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentRankHistoryBinding
import ru.bravania.app.feature.device.rank.history.RankHistoryFragment
import ru.bravania.app.feature.device.rank.history.RankHistoryViewModel
import ru.bravania.app.feature.device.rank.history.model.ItemsScoringHistoryImpl
import ru.bravania.app.feature.device.rank.history.model.Time
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.startDeviceScreen

/** The score history's periods: a bar a day for the week and the month, a bar a month (their average) for the year. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RankPeriodsTest {

    private val app = AppUnderTest()

    /**
     * Selects a period and returns its bar values in order. It keeps the item object from before
     * the switch and waits for a different ItemsScoringHistoryImpl instance, so the previous
     * period's list is never read. The check is by identity, so a new instance with equal content
     * still ends the wait.
     */
    private fun bars(history: RankHistoryViewModel, time: Time): List<Int> {
        val before = history.scoringHistoryItems.value
        history.onPeriodSelected(time)
        app.awaitMain(20) { history.scoringHistoryItems.value.let { it is ItemsScoringHistoryImpl && it !== before } }
        return (history.scoringHistoryItems.value as ItemsScoringHistoryImpl).items.map { it.value }
    }

    @Test
    fun `the week, month and year show the server's day scores in their days and months`() {
        // Unit 310105 of the stand-in was scored 75, 64 and 87 three, two and one days ago.
        app.signInWithDevice("periods@example.com", "310105")
        val activity = app.startDeviceScreen()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.ratingFragment
        // The path is: the activity's primary navigation fragment is the NavHostFragment, its
        // primary child is the RankFragment, and that fragment's own manager holds the pages. Any
        // missing link or wrong type gives an empty list, so the waits can poll this before the
        // tab is built.
        fun pages(): List<Fragment> = ((activity.supportFragmentManager.primaryNavigationFragment as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment as? RankFragment)?.childFragmentManager?.fragments.orEmpty()
        // The binding is looked up from the history page's view, so that view has to exist first.
        app.awaitMain { pages().any { it is RankHistoryFragment && it.view != null } }
        val history = DataBindingUtil.getBinding<FragmentRankHistoryBinding>(
            pages().first { it is RankHistoryFragment }.requireView())!!.viewModel!!
        // The first load has to finish before bars is first called, or the first switch could take
        // the first load as its new list.
        app.awaitMain(20) { history.scoringHistoryItems.value is ItemsScoringHistoryImpl }

        // The last bar is today, which has no score; the bars before it run oldest first.
        assertEquals(listOf(0, 0, 0, 75, 64, 87, 0), bars(history, Time.WEEK))

        val month = bars(history, Time.MONTH)
        // The count is taken from Calendar rather than fixed, for example 30 bars in a 30-day
        // month.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), month.size)
        assertEquals(listOf(75, 64, 87, 0), month.takeLast(4))

        // The year's last bar is this month; a day of the three that fell in the month before goes to the bar before it.
        val scores = mapOf(-3 to 75, -2 to 64, -1 to 87)
        // Gives the calendar month of the day that lies offset days from today. On the 2nd,
        // offsets -3 and -2 fall in the month before and -1 falls in this one.
        fun monthOf(offset: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }.get(Calendar.MONTH)
        val thisMonth = Calendar.getInstance().get(Calendar.MONTH)
        // Gives the rounded mean of the scores on one side of the month boundary, or 0 when none
        // fall there. On the 2nd the month before gets Math.round(69.5) = 70 and this month gets
        // 87. From the 4th on, all three scores fall in this month, giving round(226 / 3) = 75,
        // and the month before gets 0.
        fun average(inThisMonth: Boolean) = scores.filterKeys { (monthOf(it) == thisMonth) == inThisMonth }.values
            .takeIf { it.isNotEmpty() }?.average()?.let { Math.round(it).toInt() } ?: 0
        val year = bars(history, Time.YEAR)
        // Twelve monthly bars, the last one being the current month.
        assertEquals(12, year.size)
        assertEquals(listOf(average(false), average(true)), year.takeLast(2))
    }
}
