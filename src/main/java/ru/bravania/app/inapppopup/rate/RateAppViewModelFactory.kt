/*
 * Builds the RateAppViewModel for a ViewModelProvider and hands it the RateAppAvailabilityManager
 * that was injected into this factory.
 */
package ru.bravania.app.inapppopup.rate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class RateAppViewModelFactory @Inject constructor(
    private val rateAppAvailabilityManager: RateAppAvailabilityManager
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class throws an IllegalArgumentException, so the cast below runs
        // only for RateAppViewModel or one of its supertypes.
        require(modelClass.isAssignableFrom(RateAppViewModel::class.java)) {
            "unexpected modelClass: $modelClass"
        }
        return RateAppViewModel(rateAppAvailabilityManager) as T
    }
}
