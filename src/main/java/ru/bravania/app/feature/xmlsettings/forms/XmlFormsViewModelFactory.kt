/*
 * Builds XmlFormsViewModel for a ViewModelProvider from the injected device id, form filter,
 * interactor, navigator and UI scheduler, passing formFilterIds on as filterIds.
 */
package ru.bravania.app.feature.xmlsettings.forms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.xmlsettings.navigator.XmlSettingsFeatureNavigator
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

class XmlFormsViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val formFilterIds: List<String>,
    private val settingsInteractor: XmlSettingsInteractor,
    private val navigator: XmlSettingsFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself; any
        // other class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(XmlFormsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            XmlFormsViewModel(
                deviceId, formFilterIds, settingsInteractor, navigator, uiScheduler
            ) as T
        } else {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
