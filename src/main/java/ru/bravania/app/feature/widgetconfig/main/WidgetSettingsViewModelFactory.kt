/*
 * A ViewModelProvider factory that Dagger builds with the widget id, config mode, interactors,
 * navigator and UI scheduler. It passes all of them unchanged into a new WidgetSettingsViewModel.
 */
package ru.bravania.app.feature.widgetconfig.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.widgetconfig.model.ConfigMode
import ru.bravania.app.feature.widgetconfig.navigator.WidgetConfigFeatureNavigator
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.widget.domain.WidgetInteractor

class WidgetSettingsViewModelFactory @Inject constructor(
    private val widgetId: Int,
    private val configMode: ConfigMode,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val widgetInteractor: WidgetInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val cmdInteractor: CmdInteractor,
    private val securityInteractor: SecurityInteractor,
    private val navigator: WidgetConfigFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts WidgetSettingsViewModel or any of its supertypes, such as
        // ViewModel, so the cast to T holds; any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(WidgetSettingsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return WidgetSettingsViewModel(widgetId,
                configMode,
                appSettingsInteractor,
                widgetInteractor,
                deviceInteractor,
                cmdInteractor,
                securityInteractor,
                navigator,
                uiScheduler,
            ) as T
        }

        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
