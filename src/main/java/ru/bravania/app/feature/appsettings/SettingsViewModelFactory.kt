/*
 * Creates the app settings activity's model for ViewModelProvider and hands it the injected UI
 * scheduler.
 */
package ru.bravania.app.feature.appsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject

class SettingsViewModelFactory @Inject constructor(
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * The check passes only for a class that SettingsViewModel can be assigned to, such as
     * SettingsViewModel itself or ViewModel. Any other class throws, so the unchecked cast to T
     * always matches.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.takeIf { it.isAssignableFrom(SettingsViewModel::class.java) }
            ?.let { SettingsViewModel(uiScheduler) as T }
            ?: throw IllegalArgumentException("unexpected modelClass: $modelClass")
}
