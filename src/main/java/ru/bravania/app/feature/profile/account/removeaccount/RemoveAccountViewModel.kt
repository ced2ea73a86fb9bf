/*
 * Drives the account-removal screen. On construction it loads two preconditions: the user has no
 * registered devices and at least one confirmed contact email. It caches them in LiveData that
 * onRemoveClick later folds into a single ConditionsResult event. removeAccount asks the backend
 * to delete the account and reports the returned email or a mapped failure, and logout resets the
 * launch counter once sign-out completes. A shared loaded flag makes mapError return different
 * error types for failures before and after the conditions were loaded.
 */
package ru.bravania.app.feature.profile.account.removeaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import ru.bravania.app.feature.profile.account.ForbiddenError
import ru.bravania.app.feature.profile.account.InvalidEmailError
import ru.bravania.app.feature.profile.account.ProfileException
import ru.bravania.app.feature.profile.account.UndefinedError
import ru.bravania.app.feature.profile.account.UndefinedException
import ru.bravania.app.feature.profile.account.UnknownHostError
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.profile.domain.exception.RemoveAccountForbiddenException
import ru.bravania.sdk.profile.domain.model.ContactEmail
import ru.bravania.sdk.user.domain.UserInteractor

class RemoveAccountViewModel(
        private val authInteractor: AuthInteractor,
        private val profileInteractor: ProfileInteractor,
        private val userInteractor: UserInteractor,
        private val appLaunchCounter: AppLaunchCounter,
        private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val emailRegex = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+".toRegex()

    /**
     * These all start false, so a removal click before loading finishes yields
     * AllConditionsFailed.
     */
    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    private val isEmailConditionInternal = MutableLiveData<Boolean>().apply { value = false }
    private val isDeviceConditionInternal = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Set only after a successful condition load; mapError reads it.
     */
    private val dataAlreadyLoadedInternal = MutableLiveData<Boolean>().apply { value = false }

    val inProgress: LiveData<Boolean> = inProgressInternal
    val isEmailCondition: LiveData<Boolean> = isEmailConditionInternal
    val isDeviceCondition: LiveData<Boolean> = isDeviceConditionInternal
    val conditionsResult = SingleLiveEvent<ConditionsResult>()
    val removeAccountResult = SingleLiveEvent<RemoveAccountResult>()

    /**
     * An empty contact list, or one with only unconfirmed emails, gives false.
     */
    private fun emailCondition(): Single<Boolean> = profileInteractor.getContacts()
            .map { contacts -> contacts.any { it is ContactEmail && it.confirmed } }

    /**
     * True only when the device list is empty, so any registered device blocks removal.
     */
    private fun deviceCondition(): Flowable<Boolean> = userInteractor.getDevices()
            .map { it.all.isEmpty() }

    private fun checkConditions() {
        // The email side emits exactly once, so zip produces at most one (device, email) pair; the
        // pair order matches the destructuring in the subscriber.
        deviceCondition()
                .zipWith(emailCondition().toFlowable())
                .doOnSubscribe { SLog.d(TAG, "[checkConditions] no args") }
                .doOnNext { SLog.d(TAG, "[checkConditions] conditions: %s", it) }
                .doOnError { SLog.e(TAG, "[checkConditions] failed: %s", it) }
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe({ (isDeviceOk, isEmailOk) ->
                    isEmailConditionInternal.value = isEmailOk
                    isDeviceConditionInternal.value = isDeviceOk
                    dataAlreadyLoadedInternal.value = true
                }, {
                    // The loaded flag is still false here, so mapError returns the exception
                    // variants.
                    removeAccountResult.value = RemoveAccountResult.Failure(mapError(it))
                })
                .let { add(1, it) }
    }

    fun onRemoveClick() {
        val isDeviceOk = isDeviceCondition.value
        val isEmailOk = isEmailCondition.value

        // The result comes from the cached pair, with no new request; for example, devices present
        // (false) with a confirmed email (true) gives DevicesConditionFailed.
        conditionsResult.value = when {
            isDeviceOk == true && isEmailOk == true -> ConditionsVerified
            isDeviceOk == false && isEmailOk == true -> DevicesConditionFailed
            isDeviceOk == true && isEmailOk == false -> EmailConditionFailed
            isDeviceOk == false && isEmailOk == false -> AllConditionsFailed
            else -> Unexpected
        }
    }

    fun removeAccount() {
        // Success is reported only when the returned email matches emailRegex; otherwise
        // InvalidEmailError carries the email that failed to match.
        profileInteractor.removeAccount()
                .observeOn(uiScheduler)
                .map { it.email }
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnSuccess { SLog.d(TAG, "[removeAccount] succeed: %s", it) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .doOnError { SLog.e(TAG, "[removeAccount] failed: %s", it) }
                .subscribe({ email ->
                    removeAccountResult.value = if (email.matches(emailRegex)) RemoveAccountResult.Success(email)
                    else RemoveAccountResult.Failure(InvalidEmailError(email))
                }, {
                    // Failures that happen after the conditions were loaded map to the Error
                    // variants.
                    removeAccountResult.value = RemoveAccountResult.Failure(mapError(it))
                })
                .let { add(2, it) }
    }

    fun logout() {
        authInteractor.logout()
                .doOnSubscribe { SLog.i(TAG, "[logout] no args") }
                .observeOn(uiScheduler)
                .subscribe({
                    SLog.d(TAG, "[logout] completed")
                    // The counter is reset only when logout completes; a failure is just logged.
                    appLaunchCounter.reset()
                }, {
                    SLog.e(TAG, "[logout] failed: %s", it)
                })
                .let { add(3, it) }
    }

    // Network failures and other errors map to different types depending on whether the conditions were already loaded
    private fun mapError(e: Throwable): ProfileException {
        // A null value counts as not loaded.
        val dataAlreadyLoaded = dataAlreadyLoadedInternal.value ?: false
        return when (e) {
            is UnknownHostException, is ConnectException, is SocketTimeoutException -> {
                // A ConnectException after loading gives UnknownHostError, and before loading it
                // gives this package's UnknownHostException, written fully qualified to avoid the
                // java.net name.
                if (dataAlreadyLoaded) UnknownHostError
                else ru.bravania.app.feature.profile.account.UnknownHostException
            }
            is RemoveAccountForbiddenException -> ForbiddenError
            else -> {
                if (dataAlreadyLoaded) UndefinedError(e.message)
                else UndefinedException(e.message)
            }
        }
    }

    init {
        // Kotlin runs initialisers in textual order, so the LiveData fields above already exist
        // when loading starts.
        checkConditions()
    }

    private companion object {
        private const val TAG = "RemoveAccountViewModel"
    }

}
