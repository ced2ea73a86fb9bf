/*
 * Checks what the rating tab shows for a unit with scores on the last three days. On the quality
 * page it checks the score, the risk figures and the rating position; on the history page it
 * checks the week's bars and their average. Both pages are found through the same chain of
 * fragment managers. Each page's view model is read from the data binding of its view, so the test
 * waits until both views exist before reading either.
 */
package ru.bravania.app.feature.device.rank

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentRankHistoryBinding
import ru.bravania.app.feature.device.databinding.FragmentRankQualityBinding
import ru.bravania.app.feature.device.rank.history.RankHistoryFragment
import ru.bravania.app.feature.device.rank.history.model.ItemsScoringHistoryImpl
import ru.bravania.app.feature.device.rank.quality.RankQualityFragment
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.startDeviceScreen

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RankTest {

    private val app = AppUnderTest()

    @Test
    fun `the rating tab shows the last day's score with its details and the week's scores`() {
        // Unit 310105 of the stand-in was scored 87, 64 and 75 on the last three days.
        app.signInWithDevice("rank@example.com", "310105")
        val activity = app.startDeviceScreen()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.ratingFragment
        fun pages(): List<Fragment> = ((activity.supportFragmentManager.primaryNavigationFragment as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment as? RankFragment)?.childFragmentManager?.fragments.orEmpty()
        // The test waits for both pages' views here, because getBinding below is called on
        // requireView, which throws when a page has no view.
        app.awaitMain { pages().any { it is RankQualityFragment && it.view != null } && pages().any { it is RankHistoryFragment && it.view != null } }

        val quality = DataBindingUtil.getBinding<FragmentRankQualityBinding>(
            pages().first { it is RankQualityFragment }.requireView())!!.viewModel!!
        // The score and the rating are waited for together, since the assertions below read both.
        // A zero score or a zero count is treated as not yet loaded.
        app.awaitMain(20) { quality.scoreData.value!!.score > 0f && quality.ratingData.value!!.count > 0 }
        // The score shown is the last day's, not the week's average.
        assertEquals(87f, quality.scoreData.value!!.score)
        assertEquals(listOf(90, 78, 84, 93), quality.riskData.value!!.run { listOf(speed, accels, brakes, turns) })
        assertEquals(3 to 12, quality.ratingData.value!!.run { position to count })

        val history = DataBindingUtil.getBinding<FragmentRankHistoryBinding>(
            pages().first { it is RankHistoryFragment }.requireView())!!.viewModel!!
        app.awaitMain(20) { history.scoringHistoryItems.value is ItemsScoringHistoryImpl }
        val week = history.scoringHistoryItems.value as ItemsScoringHistoryImpl
        // Zero bars are days without a score; dropping them leaves the scores oldest first.
        assertEquals(listOf(75, 64, 87), week.items.map { it.value }.filter { it != 0 })
        // The average covers only the scored days: (87 + 64 + 75) / 3 = 75.33. Dividing by all
        // seven bars would give 32.29 instead.
        assertEquals((87 + 64 + 75) / 3.0, week.avgScore, 0.01)
    }
}
