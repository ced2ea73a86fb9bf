/*
 * Checks the typed password against the app lock through SecurityInteractor.unlock and reports the
 * outcome. checkPassword hands the subscription to add under key 1. It observes results on
 * uiScheduler, raises progress on subscribe and lowers it when the call ends either way. On
 * success it publishes SUCCESS to completed and then opens the access settings; on failure it logs
 * and publishes ERROR.
 */
package ru.bravania.app.feature.securitysettings.access.deprecated

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.securitysettings.navigator.SecuritySettingsFeatureNavigator
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.security.domain.model.LockInputPassword

/**
 * Log tag for SLog in this file.
 */
private const val TAG = "AppSecurityViewModel"

/**
 * The older security screen: the app's password lock must be entered before its access settings
 * open.
 */
class AppSecurityViewModel(
    private val securityInteractor: SecurityInteractor,
    private val navigator: SecuritySettingsFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /** The entered password; the layout writes it. */
    val password = MutableLiveData<String>().apply { value = "" }

    /**
     * Written only here, exposed read-only as progress.
     */
    private val progressInternal = MutableLiveData<Boolean>().apply { value = false }
    val progress: LiveData<Boolean> = progressInternal

    val completed = SingleLiveEvent<ProcessStatus>()

    fun checkPassword() {
        // A null password value becomes an empty string before it reaches unlock.
        add(1, securityInteractor.unlock(LockInputPassword(password.value.orEmpty()))
            .observeOn(uiScheduler)
            .doOnSubscribe { progressInternal.value = true }
            .doFinally { progressInternal.value = false }
            .subscribe({
                // completed is set before navigating, so observers see SUCCESS before the next
                // screen opens.
                completed.value = ProcessStatus.SUCCESS
                navigator.navigateToAppAccess()
            }, {
                // The error is only logged and published as ERROR; progress still drops in
                // doFinally.
                SLog.e(TAG, "[checkPassword] failed: %s", it)
                completed.value = ProcessStatus.ERROR
            }))
    }
}
