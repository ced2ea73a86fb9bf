/*
 * Builds LocaleViewModel from the injected DemoManager and the language string bound through
 * LocaleViewComponent's builder; any other requested class throws IllegalArgumentException.
 */
package ru.bravania.app.locale

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ru.bravania.app.demo.DemoManager

class LocaleViewModelFactory @Inject constructor(
    private val demoManager: DemoManager,
    private val currentLanguage: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(LocaleViewModel::class.java) -> {
                // The unchecked cast holds because this branch runs only when modelClass accepts
                // LocaleViewModel.
                LocaleViewModel(demoManager, currentLanguage) as T
            }
            else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
