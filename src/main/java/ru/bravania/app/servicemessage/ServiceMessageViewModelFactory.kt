/*
 * Builds ServiceMessageViewModel instances for ViewModelProvider and passes its injected
 * interactor and UI scheduler into each one.
 */
package ru.bravania.app.servicemessage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.servicemessage.domain.ServiceMessageInteractor

class ServiceMessageViewModelFactory @Inject constructor(
    private val remoteConfigInteractor: ServiceMessageInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of ServiceMessageViewModel, such as ViewModel
        // itself. Any other class is rejected with IllegalArgumentException.
        if (modelClass.isAssignableFrom(ServiceMessageViewModel::class.java)) {
            return ServiceMessageViewModel(
                remoteConfigInteractor,
                uiScheduler
            ) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
