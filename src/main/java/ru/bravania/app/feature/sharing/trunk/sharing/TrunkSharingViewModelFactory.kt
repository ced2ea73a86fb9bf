/*
 * Builds TrunkSharingViewModel from four injected values: device id, trunk interactor, navigator
 * and UI scheduler. It supports only that one view model type.
 */
package ru.bravania.app.feature.sharing.trunk.sharing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator
import ru.bravania.sdk.trunk.domain.TrunkInteractor

class TrunkSharingViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val trunkInteractor: TrunkInteractor,
    private val navigator: SharingFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for TrunkSharingViewModel or any of its supertypes such as ViewModel, which is
        // why the cast is unchecked. Each call builds a new instance.
        if (modelClass.isAssignableFrom(TrunkSharingViewModel::class.java)) {
            return TrunkSharingViewModel(
                deviceId = deviceId,
                trunkInteractor = trunkInteractor,
                navigator = navigator,
                uiScheduler = uiScheduler
            ) as T
        }

        // Any unrelated view model class fails right away instead of returning a wrong type.
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
