/*
 * Builds a MarketViewModel for a ViewModelProvider from the injected AuthInteractor and UI
 * Scheduler.
 */
package ru.bravania.app.feature.device.vehicles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.sdk.auth.domain.AuthInteractor

class MarketViewModelFactory @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, such as ViewModel itself. Any other class
        // throws IllegalArgumentException, so the unchecked cast below always holds.
        if (!modelClass.isAssignableFrom(MarketViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        return MarketViewModel(
            authInteractor = authInteractor,
            uiScheduler = uiScheduler
        ) as T
    }
}
