/*
 * Builds the two spotlight view models from one set of injected dependencies and lets callers pick
 * one by a ViewModelType value. create checks the requested class against each concrete type and
 * passes the interactors, the anchor manager and the shared Scheduler to the matching constructor.
 * getByType then sends a ViewModelProvider lookup through this factory.
 */
package ru.bravania.app.inapppopup.spotlight.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.inapppopup.spotlight.anchormanager.SpotlightTargetAnchorManager
import ru.bravania.app.inapppopup.spotlight.model.ViewModelType
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.security.domain.SecurityInteractor

class SpotlightViewModelFactory @Inject constructor(
    private val profileInteractor: ProfileInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val securityInteractor: SecurityInteractor,
    private val cmdInteractor: CmdInteractor,
    private val spotlightInteractor: SpotlightInteractor,
    private val spotlightTargetAnchorManager: SpotlightTargetAnchorManager,
    private val demoManager: DemoManager,
    private val scheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * Branches are checked top to bottom and the first match wins. Because isAssignableFrom is
     * also true for a supertype, asking for ViewModel itself gives a SecuritySpotlightViewModel.
     * Any other class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(SecuritySpotlightViewModel::class.java) ->
            SecuritySpotlightViewModel(
                spotlightInteractor = spotlightInteractor,
                spotlightTargetAnchorManager = spotlightTargetAnchorManager,
                securityInteractor = securityInteractor, scheduler = scheduler
            ) as T
        // The Scheduler that the security model gets as scheduler is passed here as uiScheduler.
        modelClass.isAssignableFrom(DeviceSpotlightViewModel::class.java) ->
            DeviceSpotlightViewModel(
                profileInteractor = profileInteractor,
                spotlightInteractor = spotlightInteractor,
                cmdInteractor = cmdInteractor,
                deviceInteractor = deviceInteractor,
                spotlightTargetAnchorManager = spotlightTargetAnchorManager,
                demoManager = demoManager,
                uiScheduler = scheduler
            ) as T
        else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}

/**
 * Goes through ViewModelProvider.get, so repeated calls for one type on the same provider return
 * the cached instance.
 */
fun ViewModelProvider.getByType(viewModelType: ViewModelType) = when (viewModelType) {
    ViewModelType.SECURITY -> get(SecuritySpotlightViewModel::class.java)
    ViewModelType.DEVICE -> get(DeviceSpotlightViewModel::class.java)
    // NULL has no view model, so this branch throws instead of returning one.
    ViewModelType.NULL -> error(IllegalArgumentException("Incorrect viewModel type: $viewModelType"))
}
