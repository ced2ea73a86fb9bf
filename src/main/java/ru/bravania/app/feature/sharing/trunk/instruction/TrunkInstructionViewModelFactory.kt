/*
 * Builds TrunkInstructionViewModel for ViewModelProvider, passing the injected device ID, the
 * checkLink flag and the other dependencies into its constructor. Any requested class that
 * TrunkInstructionViewModel can be assigned to is accepted, and the result is cast to T without a
 * check. Any other class throws IllegalArgumentException.
 */
package ru.bravania.app.feature.sharing.trunk.instruction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator
import ru.bravania.sdk.trunk.domain.TrunkInteractor

class TrunkInstructionViewModelFactory @Inject constructor(
    private val deviceId: Long,
    private val checkLink: Boolean,
    private val trunkInteractor: TrunkInteractor,
    private val navigator: SharingFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(TrunkInstructionViewModel::class.java) -> {
                TrunkInstructionViewModel(deviceId, checkLink, trunkInteractor, navigator, uiScheduler) as T
            }
            else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
