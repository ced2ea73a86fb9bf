/*
 * Builds UserAgreementViewModel with the injected interactor and UI scheduler when the view-model
 * provider asks for it.
 */
package ru.bravania.app.feature.devices.agreement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.agreement.domain.AgreementInteractor

class UserAgreementViewModelFactory @Inject constructor(
        private val agreementInteractor: AgreementInteractor,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for UserAgreementViewModel or any of its supertypes, such as ViewModel
        // itself; any other class throws.
        if (!modelClass.isAssignableFrom(UserAgreementViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        @Suppress("UNCHECKED_CAST")
        return UserAgreementViewModel(agreementInteractor, uiScheduler) as T
    }
}
