/*
 * Base class for the speed limit dialogs. It holds the view model and its factory, which
 * subclasses must assign before reading them or get UninitializedPropertyAccessException. It also
 * maps each UnitType to its speed units string.
 */
package ru.bravania.app.feature.device.speedlimit

import androidx.fragment.app.DialogFragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.common.UnitType

abstract class SpeedLimitDialogFragment : DialogFragment() {

    protected lateinit var viewModel: SpeedLimitViewModel
    protected lateinit var viewModelFactory: SpeedLimitViewModelFactory

    protected fun getUnitsString(unitType: UnitType): String {
        return when (unitType) {
            UnitType.KM -> resources.getString(R.string.km_per_hour)
            UnitType.ML -> resources.getString(R.string.ml_per_hour)
        }
    }
}
