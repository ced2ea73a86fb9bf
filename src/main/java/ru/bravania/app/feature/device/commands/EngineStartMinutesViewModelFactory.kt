/*
 * A ViewModelProvider factory that passes its injected EngineStartMinutesStorage to each
 * EngineStartMinutesViewModel it creates.
 */
package ru.bravania.app.feature.device.commands

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Builds only EngineStartMinutesViewModel.
 */
class EngineStartMinutesViewModelFactory @Inject constructor(
    private val engineStartMinutesStorage: EngineStartMinutesStorage
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of the view model, such as ViewModel itself;
        // any unrelated class throws.
        if (modelClass.isAssignableFrom(EngineStartMinutesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EngineStartMinutesViewModel(engineStartMinutesStorage) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
