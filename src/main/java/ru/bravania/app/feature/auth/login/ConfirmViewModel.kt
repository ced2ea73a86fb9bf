/*
 * Holds the confirm screen's state: the typed code, a progress flag, the countdown text and error
 * events. Construction starts a countdown from the ttl in ConfirmData. A confirm sends the trimmed
 * code together with the contact id. A request for a new code asks the server to send again and,
 * on success, restarts the countdown from the same ttl. Failures become ConfirmErrors values that
 * the fragment turns into dialogs.
 */
package ru.bravania.app.feature.auth.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Flowable
import io.reactivex.Scheduler
import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.bravania.app.feature.auth.AuthFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.exception.ConfirmCodeExpiredException
import ru.bravania.sdk.auth.domain.exception.WrongConfirmationCodeException

private const val TAG = "ConfirmViewModel"
private const val ID_CONFIRM = 1
private const val ID_SEND_CODE = 2
private const val ID_TIMER = 3
private const val SECONDS_IN_MINUTE = 60

/**
 * Error kinds of the confirm screen, each shown in its own dialog.
 */
enum class ConfirmErrors {
    EMPTY_CODE,
    WRONG_CODE,
    EXPIRED_CODE,
    UNEXPECTED
}

/**
 * Confirms the contact that the server sent a code to: the code is checked by the server, which
 * then completes the sign-in. A new code may be requested once [timeLeft] has run out.
 */
class ConfirmViewModel(
    private val authInteractor: AuthInteractor,
    private val navigator: AuthFeatureNavigator,
    private val confirmData: ConfirmData,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val code = MutableLiveData<String>().apply { value = "" }

    private val timeLeftInternal = MutableLiveData<String>().apply { value = "" }

    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Time until a new code may be requested, as "m:ss"; empty once it has run out.
     */
    val timeLeft: LiveData<String> = timeLeftInternal

    val inProgress: LiveData<Boolean> = inProgressInternal

    val phone: String = confirmData.phone

    val errors = SingleLiveEvent<ConfirmErrors>()

    init {
        // Starts the countdown at once, so the first text is already set when the view binds.
        startTimer(confirmData.ttl)
    }

    fun onConfirmCodeChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        val newCode = newValue.toString()
        // Writes the text only when it changes, so an equal value does not notify observers again.
        if (code.value != newCode) code.value = newCode
    }

    fun onConfirmCodeClick() {
        // The code is trimmed, so a code made only of spaces raises EMPTY_CODE and sends no
        // request.
        val currentCode = code.value!!.trim()
        SLog.d(TAG, "[onConfirmCodeClick] contactId: %s", confirmData.contactId)
        if (currentCode.isEmpty()) {
            errors.value = ConfirmErrors.EMPTY_CODE
            return
        }
        add(
            ID_CONFIRM,
            authInteractor.confirmCode(confirmData.contactId, currentCode)
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                    { SLog.d(TAG, "[confirm] completed") },
                    {
                        SLog.e(TAG, "[confirm] failed: %s", it)
                        // Only wrong and expired codes get their own messages; every other failure
                        // maps to UNEXPECTED. A success is only logged here.
                        errors.value = when (it) {
                            is WrongConfirmationCodeException -> ConfirmErrors.WRONG_CODE
                            is ConfirmCodeExpiredException -> ConfirmErrors.EXPIRED_CODE
                            else -> ConfirmErrors.UNEXPECTED
                        }
                    }
                )
        )
    }

    fun onRequestNewCodeClick() {
        add(
            ID_SEND_CODE,
            authInteractor.sendCode(confirmData.contactId)
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                    {
                        // The countdown restarts only after the server accepts the request; a
                        // failure leaves the current countdown text as it is.
                        SLog.d(TAG, "[sendCode] completed")
                        startTimer(confirmData.ttl)
                    },
                    {
                        SLog.e(TAG, "[sendCode] failed: %s", it)
                        errors.value = ConfirmErrors.UNEXPECTED
                    }
                )
        )
    }

    private fun startTimer(ttl: Int) {
        // A ttl of zero or less shows no countdown and starts no timer.
        if (ttl <= 0) {
            timeLeftInternal.value = ""
            return
        }
        timeLeftInternal.value = format(ttl)
        // Emits 1, 2, …, ttl one second apart, starting one second after subscription, and the map
        // turns each number into the seconds left. With ttl 90 the text starts at "1:30" and shows
        // "1:29" a second later. After 90 seconds the seconds left reach 0 and the text becomes
        // empty.
        add(
            ID_TIMER,
            Flowable.intervalRange(1, ttl.toLong(), 1, 1, TimeUnit.SECONDS)
                .map { ttl - it.toInt() }
                .observeOn(uiScheduler)
                .subscribe(
                    { left -> timeLeftInternal.value = if (left > 0) format(left) else "" },
                    { SLog.e(TAG, "[startTimer] failed: %s", it) }
                )
        )
    }

    /**
     * Minutes are shown without padding and seconds padded to two digits, with Locale.US so the
     * digits are plain ASCII: 90 gives "1:30", 5 gives "0:05" and 600 gives "10:00".
     */
    private fun format(seconds: Int): String =
        String.format(Locale.US, "%d:%02d", seconds / SECONDS_IN_MINUTE, seconds % SECONDS_IN_MINUTE)
}
