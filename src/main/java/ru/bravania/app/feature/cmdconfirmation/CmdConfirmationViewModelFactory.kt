/*
 * Builds CmdConfirmationViewModel from dependencies received through constructor injection,
 * including the command parameters and the UI scheduler. create accepts only a class that
 * CmdConfirmationViewModel can be assigned to and passes the seven values in constructor order.
 * Any other class makes it throw IllegalArgumentException.
 */
package ru.bravania.app.feature.cmdconfirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.cmdconfirmation.model.CmdParams
import ru.bravania.app.util.DeviceUpdatePriorityStorage
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.security.domain.SecurityInteractor

class CmdConfirmationViewModelFactory @Inject constructor(
        private val deviceInteractor: DeviceInteractor,
        private val appSettingsInteractor: AppSettingsInteractor,
        private val cmdInteractor: CmdInteractor,
        private val securityInteractor: SecurityInteractor,
        private val deviceUpdatePriorityStorage: DeviceUpdatePriorityStorage,
        private val cmdParams: CmdParams,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Because this is isAssignableFrom, a request for ViewModel itself or any supertype also
        // gets this view model, and the unchecked cast depends on that.
        if (modelClass.isAssignableFrom(CmdConfirmationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CmdConfirmationViewModel(
                    deviceInteractor,
                    appSettingsInteractor,
                    cmdInteractor,
                    securityInteractor,
                    deviceUpdatePriorityStorage,
                    cmdParams,
                    uiScheduler
            ) as T
        }

        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
