/*
 * Builds the navigation directions for the action with id reedFragment_to_reedInstructionFragment.
 * The action takes no arguments, and the private constructor leaves the companion function as the
 * only entry point.
 */
package ru.bravania.app.feature.device.settings.reed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.bravania.app.feature.device.R

class ReedFragmentDirections private constructor() {
  companion object {
    fun actionReedFragmentToReedInstructionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reedFragment_to_reedInstructionFragment)
  }
}
