/*
 * Builds CacheDataViewModel for a ViewModelProvider, receiving the interactors and the UI
 * scheduler through injection.
 */
package ru.bravania.app.feature.appsettings.cache

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.util.ImageUtilsImpl
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.history.domain.HistoryInteractor
import ru.bravania.sdk.tracksupport.domain.TrackInteractor

class CacheDataViewModelFactory @Inject constructor(
    private val trackInteractor: TrackInteractor,
    private val historyInteractor: HistoryInteractor,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that CacheDataViewModel can be assigned to gets a new view model.
        // ImageUtilsImpl is created here on each call rather than injected.
        if (modelClass.isAssignableFrom(CacheDataViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CacheDataViewModel(
                trackInteractor = trackInteractor,
                historyInteractor = historyInteractor,
                appSettingsInteractor = appSettingsInteractor,
                imageUtils = ImageUtilsImpl(),
                uiScheduler = uiScheduler
            ) as T
        }
        // Every other view model class is rejected, so this factory serves only the cache screen.
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }

}
