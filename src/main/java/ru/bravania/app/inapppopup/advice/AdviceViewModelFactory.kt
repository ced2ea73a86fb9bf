/*
 * Builds AdviceViewModel from the two injected dependencies for ViewModelProvider. A class that
 * AdviceViewModel cannot be assigned to gets IllegalArgumentException, and that check is what
 * makes the unchecked cast hold.
 */
package ru.bravania.app.inapppopup.advice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

class AdviceViewModelFactory @Inject constructor(
        private val availabilityManager: AdviceAvailabilityManager,
        private val adviceActionSelector: AdviceActionSelector
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>) =
            if (modelClass.isAssignableFrom(AdviceViewModel::class.java)) {
                AdviceViewModel(availabilityManager, adviceActionSelector) as T
            } else {
                throw IllegalArgumentException("unexpected modelClass: $modelClass")
            }
}
