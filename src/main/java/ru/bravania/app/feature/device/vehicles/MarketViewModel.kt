/*
 * Requests a one-time password when the market is clicked and publishes a login path that carries
 * it. inProgress is true from subscription until the request ends, and path and error are one-shot
 * events. The password from each success is kept in lastKnownPass, so an OtpAlreadySentException
 * can reuse it.
 */
package ru.bravania.app.feature.device.vehicles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.exception.OtpAlreadySentException
import ru.bravania.sdk.auth.domain.model.OneTimePassword

class MarketViewModel(
    private val authInteractor: AuthInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    val inProgress: LiveData<Boolean> = inProgressInternal
    val lastKnownPass = MutableLiveData<String>()

    val path = SingleLiveEvent<String>()
    val error = SingleLiveEvent<Throwable>()

    fun onMarketClick() {
        // doOnSuccess runs before the subscribe callback, so path is emitted before lastKnownPass
        // is updated. doFinally sits below observeOn, so the reset of the progress flag runs on
        // uiScheduler.
        authInteractor.generateOtp()
            .observeOn(uiScheduler)
            .doOnSubscribe { SLog.v("MarketViewModel", "[onMarketClick] request") }
            .doOnSubscribe { inProgressInternal.value = true }
            .doFinally { inProgressInternal.value = false }
            .doOnSuccess { SLog.v("MarketViewModel", "[onMarketClick] succeed. timeout: %s", it.timeout) }
            .doOnError { SLog.e("MarketViewModel", "[onMarketClick] failed: %s", it) }
            .doOnSuccess { onGeneratePasswordComplete(it) }
            .subscribe({
                lastKnownPass.value = it.password
                SLog.v("MarketViewModel", "[onMarketClick] completed.")
            }, { onGeneratePasswordFailed(it) }).also { add(1, it) }
    }

    private fun onGeneratePasswordComplete(response: OneTimePassword) {
        path.value = "/auth/loginByOtp/?otp=${response.password}"
    }

    private fun onGeneratePasswordFailed(reason: Throwable) {
        error.value = reason
        if (reason is OtpAlreadySentException) {
            // With no stored password, or with any other failure, path becomes an empty string.
            // error is set first in every case.
            path.value = lastKnownPass.value?.let { "/auth/loginByOtp/?otp=${it}" } ?: ""
        } else {
            path.value = ""
        }
    }
}
