/*
 * Creates RemoveAccountViewModel for ViewModelProvider and passes it the interactors, launch
 * counter and UI scheduler that injection supplies to this constructor. A request for any class
 * that RemoveAccountViewModel cannot be assigned to throws IllegalArgumentException.
 */
package ru.bravania.app.feature.profile.account.removeaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.user.domain.UserInteractor

class RemoveAccountViewModelFactory @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val profileInteractor: ProfileInteractor,
    private val userInteractor: UserInteractor,
    private val appLaunchCounter: AppLaunchCounter,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    /**
     * The cast to T is unchecked, but the branch below only runs when T accepts a
     * RemoveAccountViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = when {
        // This matches RemoveAccountViewModel itself and any of its supertypes, such as ViewModel.
        modelClass.isAssignableFrom(RemoveAccountViewModel::class.java) -> {
            RemoveAccountViewModel(
                authInteractor,
                profileInteractor,
                userInteractor,
                appLaunchCounter,
                uiScheduler
            ) as T
        }
        else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
