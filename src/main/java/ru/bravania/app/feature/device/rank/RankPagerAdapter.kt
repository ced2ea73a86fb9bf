/*
 * Feeds a ViewPager2 hosted by the given fragment with the two rank tabs: page 0 is the quality
 * fragment and page 1 is the history fragment.
 */
package ru.bravania.app.feature.device.rank

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.bravania.app.feature.device.rank.history.RankHistoryFragment
import ru.bravania.app.feature.device.rank.quality.RankQualityFragment

class RankPagerAdapter(context: Fragment) : FragmentStateAdapter(context) {
    /**
     * Any position other than 0 or 1 throws, so the count below must change along with these
     * branches.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> RankQualityFragment.newInstance()
        1 -> RankHistoryFragment.newInstance()
        else -> error("unexpected position: $position")
    }

    override fun getItemCount() = 2
}
