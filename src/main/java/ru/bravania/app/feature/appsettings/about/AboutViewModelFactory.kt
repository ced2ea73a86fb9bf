/*
 * Builds AboutViewModel for ViewModelProvider from injected dependencies, which it passes straight
 * to the view model's constructor.
 */
package ru.bravania.app.feature.appsettings.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor

internal class AboutViewModelFactory @Inject constructor(
    private val featureConfigInteractor: FeatureConfigInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that AboutViewModel can be assigned to, such as ViewModel itself, is served;
        // anything else throws, so the unchecked cast is reached only for those classes.
        if (modelClass.isAssignableFrom(AboutViewModel::class.java)) {
            return AboutViewModel(
                featureConfigInteractor,
                uiScheduler
            ) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
