/*
 * Supplies TrunkAlreadySharedViewModel to the ViewModelProvider. It passes the injected deviceId,
 * link, interactor, navigator and scheduler through unchanged, so each view model it creates
 * deletes the link of that one device.
 */
package ru.bravania.app.feature.sharing.trunk.alreadyshared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon
import ru.bravania.sdk.trunk.domain.TrunkInteractor

class TrunkAlreadySharedViewModelFactory @Inject constructor(
        private val deviceId: Long,
        private val trunkLink: TrunkLinkCommon,
        private val trunkInteractor: TrunkInteractor,
        private val navigator: SharingFeatureNavigator,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because T is known only through isAssignableFrom. A request for
     * ViewModel itself also passes and gets this view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass.isAssignableFrom(TrunkAlreadySharedViewModel::class.java)) {
                TrunkAlreadySharedViewModel(
                        deviceId = deviceId,
                        link = trunkLink,
                        trunkInteractor = trunkInteractor,
                        navigator = navigator,
                        uiScheduler = uiScheduler
                ) as T
            } else {
                // A request for any unrelated class fails fast instead of returning a wrong type.
                throw IllegalArgumentException("unexpected modelClass: $modelClass")
            }
}
