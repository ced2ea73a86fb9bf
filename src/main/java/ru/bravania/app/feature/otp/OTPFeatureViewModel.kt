/*
 * Runs one-time-password generation for a screen and, on the auto path, for a waiting watch. A
 * request is refused while a cooldown countdown runs. Otherwise the password is published and a
 * countdown started from its timeout. On the auto path the password, or a failure, is forwarded to
 * the watch. Errors are routed by type to separate one-shot events, and each Rx subscription is
 * handed to add under its own numeric key.
 */
package ru.bravania.app.feature.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit
import ru.bravania.app.feature.otp.generate.model.ItemOneTimePassword
import ru.bravania.app.rx.countdownTimer
import ru.bravania.app.wear.WearConnectionManager
import ru.bravania.app.wear.model.DeviceHasNoIdException
import ru.bravania.app.wear.model.WatchAuthenticated
import ru.bravania.app.wear.model.WatchNotFoundException
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.exception.AuthUnexpectedException
import ru.bravania.sdk.auth.domain.exception.OtpAlreadySentException
import ru.bravania.sdk.auth.domain.model.OneTimePassword

private const val TAG = "OTPFeatureViewModel"

class OTPFeatureViewModel(
    private val authInteractor: AuthInteractor,
    private val wearConnectionManager: WearConnectionManager,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Starts false so observers see an idle state before any request.
     */
    private val inProgressInternal = MutableLiveData<Boolean>().also { it.value = false }
    /**
     * Has no initial value, so it stays null until the first countdown subscribes.
     */
    private val timerCompleteInternal = MutableLiveData<Boolean>()
    private val timerInMinutesInternal = MutableLiveData<Int>()
    private val timerInSecondsInternal = MutableLiveData<Int>()

    val inProgress: LiveData<Boolean> = inProgressInternal
    val timerComplete: LiveData<Boolean> = timerCompleteInternal
    val otp = SingleLiveEvent<ItemOneTimePassword>()
    val otpError = SingleLiveEvent<Throwable>()
    val onWatchNotFoundEvent = SingleLiveEvent<Unit>()
    val onWatchLoginSuccessEvent = SingleLiveEvent<Unit>()
    val onAlreadySentEvent = SingleLiveEvent<Throwable>()
    val onNotAuthenticated = SingleLiveEvent<Unit>()
    val copyToClipboardEvent = SingleLiveEvent<String>()
    val timerInMinutes: LiveData<Int> = timerInMinutesInternal
    val timerInSeconds: LiveData<Int> = timerInSecondsInternal

    fun onGeneratePasswordClick() {
        generateOtp(false)
    }

    fun onAutoGenerateOtp() {
        generateOtp(true)
    }

    private fun generateOtp(sendResultToWatch: Boolean) {
        // Comparing with false lets a null value through, so only a running countdown blocks
        // generation.
        if (timerComplete.value == false) {
            SLog.d(TAG, "[generateOtp] timer not complete yet")
            onAlreadySentEvent.call()
            if (sendResultToWatch) sendLoginFailed()
            return
        }
        // doFinally sits after observeOn, so clearing inProgress happens on uiScheduler, while
        // doOnSubscribe runs on the calling thread.
        authInteractor.generateOtp()
            .observeOn(uiScheduler)
            .doOnSubscribe { SLog.v(TAG, "[generateOtp] request") }
            .doOnSubscribe { inProgressInternal.value = true }
            .doFinally { inProgressInternal.value = false }
            .subscribe({ password ->
                SLog.v(TAG, "[generateOtp] succeed. timeout: %s", password.timeout)
                onGeneratePasswordComplete(password, sendResultToWatch)
            }, { e ->
                SLog.e(TAG, "[generateOtp] failed: %s", e)
                onGeneratePasswordFailed(e, sendResultToWatch)
            })
            .let { add(1, it) }
    }

    fun onCopyToClipboardClick() {
        // Does nothing when otp has no value.
        otp.value?.let { copyToClipboardEvent.value = it.password }
    }

    private fun observeWatchLogin() {
        wearConnectionManager.loginStatus
            .observeOn(uiScheduler)
            .doOnSubscribe { SLog.d(TAG, "[observeWatchLogin] started") }
            .doFinally { SLog.d(TAG, "[observeWatchLogin] finally") }
            .subscribe({
                SLog.d(TAG, "[observeWatchLogin] status: %s", it)
                // Statuses other than WatchAuthenticated are only logged.
                if (it is WatchAuthenticated) {
                    onWatchLoginSuccessEvent.call()
                }
            }, {
                SLog.e(TAG, "[observeWatchLogin] error: %s", it)
            })
            .let { add(4, it) }

    }

    private fun startTimer(timeout: Long) {
        SLog.d(TAG, "[startTimer] timeout: %s", timeout)
        // doOnSubscribe sets timerComplete to false and doFinally sets it back to true when the
        // countdown completes, fails or is disposed. That flag is what generateOtp checks.
        countdownTimer(0, 1, timeout, TimeUnit.SECONDS, uiScheduler)
            .doOnSubscribe { timerCompleteInternal.value = false }
            .doFinally { timerCompleteInternal.value = true }
            .doOnNext { SLog.v(TAG, "[startTimer] timeLeft: %s", it) }
            .subscribe({
                // Each emitted value is split into minutes and seconds, for example 125 gives 2
                // and 5.
                timerInMinutesInternal.value = it.toInt() / 60
                timerInSecondsInternal.value = it.toInt() % 60
            }, {
                SLog.e(TAG, "[startTimer] failed: %s", it)
            }).let { add(2, it) }
    }

    private fun onGeneratePasswordComplete(response: OneTimePassword, sendToWatch: Boolean) {
        // The password is published before the countdown starts.
        otp.value = ItemOneTimePassword(response.password, response.timeout)
        startTimer(response.timeout)
        // Only the auto path observes the watch login, and that subscription starts before the
        // password is sent.
        if (sendToWatch) {
            observeWatchLogin()
            sendOtpToWatch(response.password)
        }
    }

    private fun sendOtpToWatch(otp: String) {
        wearConnectionManager.findWaitingOtpWatch()
            .observeOn(uiScheduler)
            .flatMapCompletable { wearConnectionManager.sendOtpToWatch(otp, it.id) }
            .subscribe(Action {
                SLog.d(TAG, "[sendOtpToWatch] succeed")
            }, { e ->
                if (e is WatchNotFoundException || e is DeviceHasNoIdException) {
                    onWatchNotFoundEvent.call()
                }
                SLog.e(TAG, "[sendOtpToWatch] error: %s", e)
            }).let { add(3, it) }
    }

    private fun onGeneratePasswordFailed(reason: Throwable, sendToWatch: Boolean) {
        // The watch is told of the failure before any screen event fires, whatever the error type.
        if (sendToWatch) {
            sendLoginFailed()
        }
        when (reason) {
            is OtpAlreadySentException -> {
                onAlreadySentEvent.value = reason
                // An already-sent error restarts the countdown from timeToRefresh, so later
                // attempts are blocked locally until it ends.
                startTimer(reason.timeToRefresh)
            }
            is AuthUnexpectedException -> {
                // AuthUnexpectedException is reported as not authenticated rather than as a
                // generic error.
                onNotAuthenticated.call()
            }
            else -> otpError.value = reason
        }
    }

    /**
     * This is used both when the countdown blocks an auto request and when an auto request fails.
     */
    private fun sendLoginFailed() {
        wearConnectionManager.findWaitingOtpWatch()
            .observeOn(uiScheduler)
            .flatMapCompletable { wearConnectionManager.sendLoginError(it.id) }
            .subscribe(Action {
                SLog.d(TAG, "[sendLoginFailed] succeed")
            }, {
                SLog.e(TAG, "[sendLoginFailed] error: %s", it)
            }).let { add(5, it) }
    }
}
