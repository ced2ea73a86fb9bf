/*
 * Supplies ViewModelProvider with OTPFeatureViewModel instances built from the injected
 * AuthInteractor, WearConnectionManager and UI Scheduler, and rejects every other requested class.
 */
package ru.bravania.app.feature.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.wear.WearConnectionManager
import ru.bravania.sdk.auth.domain.AuthInteractor

class OTPFeatureViewModelFactory @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val wearConnectionManager: WearConnectionManager,
    private val uiScheduler: Scheduler,
) : ViewModelProvider.Factory{

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches a request for a supertype of OTPFeatureViewModel; any
            // class that does not match falls through to the exception below.
            modelClass.isAssignableFrom(OTPFeatureViewModel::class.java) -> {
                OTPFeatureViewModel(authInteractor, wearConnectionManager, uiScheduler) as T
            }
            else -> {
                throw IllegalArgumentException("unexpected modelClass: $modelClass")
            }
        }
    }
}
