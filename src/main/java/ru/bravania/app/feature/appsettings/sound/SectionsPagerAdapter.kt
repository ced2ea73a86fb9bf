/*
 * Feeds a ViewPager2 with two pages: in-app sounds at position 0 and notification sounds at
 * position 1. It also gives each position its tab title.
 */
package ru.bravania.app.feature.appsettings.sound

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.bravania.app.feature.appsettings.R

class SectionsPagerAdapter(private val context: Fragment) : FragmentStateAdapter(context) {
    /**
     * This count, createFragment and getTabTitle must agree on positions. Any position outside
     * 0..1 throws IllegalStateException.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> AppSoundsFragment.newInstance()
        1 -> NotificationSoundsFragment.newInstance()
        else -> throw IllegalStateException("unexpected position: $position")
    }

    fun getTabTitle(position: Int): CharSequence = when (position) {
        0 -> context.resources.getString(R.string.sounds_in_app)
        1 -> context.resources.getString(R.string.notification)
        else -> throw IllegalStateException("unexpected position: $position")
    }

}
