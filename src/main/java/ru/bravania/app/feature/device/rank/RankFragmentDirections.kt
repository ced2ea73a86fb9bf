/*
 * Supplies the navigation action that moves from the rank screen to its help info screen, as a
 * NavDirections with no arguments.
 */
package ru.bravania.app.feature.device.rank

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.bravania.app.feature.device.R

class RankFragmentDirections private constructor() {
  companion object {
    fun actionRankFragmentToRankHelpInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rankFragment_to_rankHelpInfoFragment)
  }
}
