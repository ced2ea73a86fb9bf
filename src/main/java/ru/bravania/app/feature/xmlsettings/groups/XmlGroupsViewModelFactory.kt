/*
 * Supplies XmlGroupsViewModel instances to the ViewModelProvider, passing the injected device id,
 * group name, interactor, navigator and UI scheduler straight through. Each create call builds a
 * new instance.
 */
package ru.bravania.app.feature.xmlsettings.groups

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.xmlsettings.navigator.XmlSettingsFeatureNavigator
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

class XmlGroupsViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val groupName: String,
    private  val settingsInteractor: XmlSettingsInteractor,
    private  val navigator: XmlSettingsFeatureNavigator,
    private val uiScheduler: Scheduler,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts XmlGroupsViewModel or any of its supertypes, which keeps the unchecked cast
        // below sound.
        if (!modelClass.isAssignableFrom(XmlGroupsViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }

        return XmlGroupsViewModel(deviceId, groupName, settingsInteractor, navigator, uiScheduler) as T
    }
}
