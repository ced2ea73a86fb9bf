/*
 * Builds the trigger command view model around the ItemCommandTrigger that Dagger injects, which
 * TriggerCommandViewComponent binds from its builder. Asking for any class that is neither
 * TriggerCommandViewModel nor a supertype of it throws IllegalArgumentException.
 */
package ru.bravania.app.feature.appsupport.reservechannel.commands

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ru.bravania.app.feature.appsupport.model.ItemCommandTrigger

class TriggerCommandViewModelFactory @Inject constructor(
    private val item: ItemCommandTrigger
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(TriggerCommandViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        @Suppress("UNCHECKED_CAST")
        return TriggerCommandViewModel(item) as T
    }
}
