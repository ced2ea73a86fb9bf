/*
 * Supplies the view model provider with a TrunkTimeSelectionViewModel built from the injected
 * expiration time and trunk interactor. Any other requested class is rejected with an exception,
 * so this factory serves only this one screen.
 */
package ru.bravania.app.feature.sharing.trunk.timeselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Named

import ru.bravania.sdk.trunk.domain.TrunkInteractor

class TrunkTimeSelectionViewModelFactory @Inject constructor(
    @Named("expirationTime") private val expirationTime: Long,
    private val trunkInteractor: TrunkInteractor
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel: ViewModel

        when {
            // isAssignableFrom also matches when the caller asks for a supertype such as ViewModel
            // itself, and that request still gets a TrunkTimeSelectionViewModel.
            modelClass.isAssignableFrom(TrunkTimeSelectionViewModel::class.java) -> {
                viewModel = TrunkTimeSelectionViewModel(expirationTime, trunkInteractor)
            }

            else -> {
                throw IllegalArgumentException("unexpected modelClass: $modelClass")
            }
        }

        // The unchecked cast holds because the only branch that reaches here assigns a
        // TrunkTimeSelectionViewModel, and T is a type it can be assigned to.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
