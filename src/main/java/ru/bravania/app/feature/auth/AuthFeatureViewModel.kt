/*
 * Activity-level ViewModel for the auth feature. It runs registration confirmation and exposes
 * inProgress while that call runs, and it sends password restore straight to the navigator.
 */
package ru.bravania.app.feature.auth

import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.auth.domain.AuthInteractor

private const val ID_REGISTER = 1
private const val TAG = "AuthFeatureViewModel"

internal class AuthFeatureViewModel(
    private val authInteractor: AuthInteractor,
    private val navigator: AuthFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * False at start; true from subscription until the confirmation call ends or is disposed.
     */
    val inProgress = MutableLiveData<Boolean>()

    init {
        inProgress.value = false
    }

    /**
     * observeOn comes first, so doFinally and the logging callbacks run on uiScheduler.
     * doOnSubscribe runs on the thread that subscribes. Errors are logged and then turned into
     * completion, so the handler-less subscribe() never receives one.
     */
    fun confirmRegistration(code: String) {
        add(
            ID_REGISTER,
            authInteractor.confirmRegistration(code, null, null)
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.v(TAG, "[confirmRegistration]") }
                .doOnSubscribe { inProgress.value = true }
                .doFinally { inProgress.value = false }
                .doOnComplete { SLog.d(TAG, "[confirmRegistration] completed") }
                .doOnError { SLog.e(TAG, "[confirmRegistration] failed: %s", it) }
                .onErrorComplete()
                .subscribe()
        )
    }

    /**
     * Shows no progress; the activity calls this only once it has started, because it navigates.
     */
    fun restorePassword(code: String) {
        SLog.v(TAG, "[restorePassword]")
        navigator.navigateToRestoreConfirm(code)
    }
}
