/*
 * Builds the navigation directions for the four actions that lead out of the personalization
 * screen. The action to the commands screen carries no arguments. The other three each carry one
 * Long device id, and when the caller omits it the value is -1L. The classes that hold the
 * directions are private, so callers get them only through the companion factory functions, typed
 * as NavDirections. Being data classes, two directions with the same id are equal.
 */
package ru.bravania.app.feature.device.settings.personalization

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.bravania.app.feature.device.R

class PersonalizationFragmentDirections private constructor() {
  /**
   * Each argument-carrying action pairs a fixed action id with a Bundle that is built again on
   * every getArguments call.
   */
  private data class ActionPersonalizationFragmentToEditTelemetryFragment(
    public val deviceId: Long = -1L
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_personalizationFragment_to_editTelemetryFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The id is stored as a Long under the "device_id" key, and a value of -1L means the caller
      // passed none.
      result.putLong("device_id", this.deviceId)
      return result
    }
  }

  private data class ActionPersonalizationFragmentToMeasureUnitFragment(
    public val deviceId: Long = -1L
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_personalizationFragment_to_measureUnitFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("device_id", this.deviceId)
      return result
    }
  }

  private data class ActionPersonalizationFragmentToVehiclesFragment(
    public val deviceId: Long = -1L
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_personalizationFragment_to_vehiclesFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("device_id", this.deviceId)
      return result
    }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections returns an empty argument bundle, so the commands screen gets no
     * device id.
     */
    public fun actionPersonalizationFragmentToCommandsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_personalizationFragment_to_commandsFragment)

    public fun actionPersonalizationFragmentToVehiclesFragment(deviceId: Long = -1L): NavDirections =
        ActionPersonalizationFragmentToVehiclesFragment(deviceId)

    public fun actionPersonalizationFragmentToEditTelemetryFragment(deviceId: Long = -1L):
        NavDirections = ActionPersonalizationFragmentToEditTelemetryFragment(deviceId)

    public fun actionPersonalizationFragmentToMeasureUnitFragment(deviceId: Long = -1L):
        NavDirections = ActionPersonalizationFragmentToMeasureUnitFragment(deviceId)
  }
}
