/*
 * Creates DiagnosticsViewModel for the lifecycle ViewModelProvider, passing it the push, device,
 * diagnostics and profile dependencies and the UI scheduler that Dagger injects into this
 * factory's constructor. A request for any other class fails with an IllegalArgumentException.
 */
package ru.bravania.app.feature.appsettings.diagnostics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.pushkit.domain.PushKitManager
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.diagnostics.domain.DiagnosticsInteractor
import ru.bravania.sdk.profile.domain.ProfileInteractor

class DiagnosticsViewModelFactory @Inject constructor(
        private val pushKitManager: PushKitManager,
        private val deviceInteractor: DeviceInteractor,
        private val diagnosticsInteractor: DiagnosticsInteractor,
        private val profileInteractor: ProfileInteractor,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast holds because isAssignableFrom has just confirmed that a
     * DiagnosticsViewModel can be returned as T, and each call builds a new instance.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass.isAssignableFrom(DiagnosticsViewModel::class.java))
                DiagnosticsViewModel(pushKitManager, deviceInteractor, diagnosticsInteractor, profileInteractor, uiScheduler) as T
            else throw IllegalArgumentException("unexpected modelClass: $modelClass")
}
