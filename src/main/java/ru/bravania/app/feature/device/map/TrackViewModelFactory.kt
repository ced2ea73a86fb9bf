/*
 * Builds TrackViewModel instances for the lifecycle ViewModel provider from injected interactors,
 * an OBD name provider and a UI scheduler. The view model also gets the RxJava computation
 * scheduler, which the factory supplies itself rather than taking it by injection.
 */
package ru.bravania.app.feature.device.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.bravania.app.feature.device.control.ObdNameProvider
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.history.domain.HistoryInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.tracksupport.domain.TrackInteractor

/**
 * View model factory.
 */
class TrackViewModelFactory @Inject constructor(
    private val deviceInteractor: DeviceInteractor,
    private val trackInteractor: TrackInteractor,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val historyInteractor: HistoryInteractor,
    private val obdNameProvider: ObdNameProvider,
    private val uiScheduler: Scheduler,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts TrackViewModel or any of its supertypes as modelClass; any other class throws
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(TrackViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        // A new instance is created on every call; nothing is cached.
        val viewModel = TrackViewModel(
            deviceInteractor,
            trackInteractor,
            appSettingsInteractor,
            settingsInteractor,
            historyInteractor,
            obdNameProvider,
            Schedulers.computation(),
            uiScheduler,
        )
        // This is an unchecked cast, and it holds because modelClass passed the check above.
        return viewModel as T
    }
}
