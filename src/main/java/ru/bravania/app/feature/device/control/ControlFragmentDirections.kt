/*
 * Builds the navigation actions that lead away from the control screen. Four factory methods
 * return an action that carries only a destination id. The SIM action wraps its single argument in
 * a private data class. Callers hand the result to a NavController, which reads the id and the
 * argument bundle.
 */
package ru.bravania.app.feature.device.control

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.bravania.app.feature.device.R

class ControlFragmentDirections private constructor() {
  companion object {
    fun actionControlFragmentToCommandsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_controlFragment_to_commandsFragment)

    fun actionControlFragmentToMapSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_controlFragment_to_mapSettingsFragment)

    fun actionControlFragmentToHistoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_controlFragment_to_historyFragment)

    fun actionControlFragmentToReedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_controlFragment_to_reedFragment)

    fun actionControlFragmentToSimFragment(cmdKey: String): NavDirections =
        ActionControlFragmentToSimFragment(cmdKey)
  }

  private data class ActionControlFragmentToSimFragment(
    val cmdKey: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_controlFragment_to_simFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The bundle key must match the argument name the SIM destination reads back.
        result.putString("cmdKey", this.cmdKey)
        return result
      }
  }
}
