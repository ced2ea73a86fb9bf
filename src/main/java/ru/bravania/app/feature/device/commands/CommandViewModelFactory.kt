/*
 * Builds the commands screen's view model by passing the six injected collaborators straight into
 * the CommandsViewModel constructor, and rejects any other requested class.
 */
package ru.bravania.app.feature.device.commands

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

/**
 * The javax.inject constructor lets the injector supply all six collaborators; the factory only
 * holds them to forward.
 */
class CommandViewModelFactory @Inject constructor(
    private val deviceInteractor: DeviceInteractor,
    private val cmdInteractor: CmdInteractor,
    private val xmlSettingsInteractor: XmlSettingsInteractor,
    private val demoManager: DemoManager,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also passes for a supertype such as ViewModel itself, so asking for
        // ViewModel yields a CommandsViewModel.
        if (modelClass.isAssignableFrom(CommandsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CommandsViewModel(deviceInteractor, cmdInteractor, xmlSettingsInteractor, demoManager, navigator, uiScheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
