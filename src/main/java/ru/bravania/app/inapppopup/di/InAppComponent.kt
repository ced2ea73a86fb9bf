/*
 * Subcomponent for the in-app popups. It exposes the view model factories for the rate,
 * update-available, ready-to-install and advice popups, plus the popup list and the on-screen
 * flag. Its Builder binds nothing, so every dependency comes from the parent graph and its
 * modules.
 */
package ru.bravania.app.inapppopup.di

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope
import ru.bravania.app.inapppopup.InAppPopupManager
import ru.bravania.app.inapppopup.InAppPopupShowStatusHolder
import ru.bravania.app.inapppopup.advice.AdviceViewModelFactory
import ru.bravania.app.inapppopup.appupdate.UpdateAvailableViewModelFactory
import ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallViewModelFactory
import ru.bravania.app.inapppopup.rate.RateAppViewModelFactory

@ViewScope
@Subcomponent
interface InAppComponent {

    val rateAppViewModelFactory: RateAppViewModelFactory

    val updateAvailableViewModelFactory: UpdateAvailableViewModelFactory

    val updateReadyToInstallViewModelFactory: UpdateReadyToInstallViewModelFactory

    val adviceViewModelFactory: AdviceViewModelFactory

    val inAppPopupManager: InAppPopupManager

    val inAppPopupShowStatusHolder: InAppPopupShowStatusHolder

    @Subcomponent.Builder
    interface Builder {
        fun build(): InAppComponent
    }
}
