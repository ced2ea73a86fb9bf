/*
 * Holds the state of the change-password form. The text-changed handlers store the three trimmed
 * field values, and a validation LiveData exists per field, plus progress and error LiveData. On
 * creation it loads the contacts and reports NotFoundConfirmedContactException when none is
 * confirmed. onChangePassword checks the new password against ordered rules, then checks for blank
 * fields, and only when all three validations are PasswordValidationOk sends SHA-1 hashes of the
 * old and new passwords. A successful change logs the user out and resets the launch counter. Each
 * Rx subscription is handed to the base class through add under a fixed id.
 */
package ru.bravania.app.feature.profile.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import ru.bravania.app.feature.profile.account.InvalidCurrentPasswordError
import ru.bravania.app.feature.profile.account.NotFoundConfirmedContactException
import ru.bravania.app.feature.profile.account.PasswordContactsRequiredError
import ru.bravania.app.feature.profile.account.ProfileException
import ru.bravania.app.feature.profile.account.UndefinedError
import ru.bravania.app.feature.profile.account.UndefinedException
import ru.bravania.app.feature.profile.account.UnknownHostError
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.strings.getSha1
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.profile.domain.exception.ContactsRequiredException
import ru.bravania.sdk.profile.domain.exception.InvalidCurrentPasswordException
import ru.bravania.sdk.profile.domain.exception.NoConfirmedContactException
import ru.bravania.sdk.profile.domain.model.Contact

private const val EMPTY = ""
private const val LETTER_REGISTER_PATTERN = "((?=.*[a-zа-я])(?=.*[A-ZА-Я]).{8,20})"
private const val DIGIT_PATTERN = "^(?=.*\\d).+\$"
private const val LETTER_PATTERN = "^(?=.*[a-zа-яA-ZА-Я]).+\$"
private const val MAX_PASSWORD_LENGTH = 20
private const val MIN_PASSWORD_LENGTH = 8
/**
 * Ids passed to add with the change-password, logout and contacts subscriptions.
 */
private const val ID_CHANGE_PASSWORD = 1
private const val ID_LOGOUT = 2
private const val ID_GET_CONTACTS = 3
private const val TAG = "ChangePasswordViewModel"

class ChangePasswordViewModel(
    private val profileInteractor: ProfileInteractor,
    private val authInteractor: AuthInteractor,
    private val appLaunchCounter: AppLaunchCounter,
    private val navigator: ProfileFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val inProgress: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    private val errorInternal: MutableLiveData<ProfileException?> = MutableLiveData()

    /**
     * Trimmed field text, written only by the text-changed handlers.
     */
    private val oldPasswordInternal: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    private val newPasswordInternal: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    private val confirmPasswordInternal: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }

    /**
     * Every field starts Ok, so no error shows before the first submit. Values go back to Ok only
     * through the text-changed handlers.
     */
    private val oldPasswordValidationInternal: MutableLiveData<PasswordValidation?> =
        MutableLiveData<PasswordValidation?>().apply { value = PasswordValidationOk }
    private val newPasswordValidationInternal: MutableLiveData<PasswordValidation?> =
        MutableLiveData<PasswordValidation?>().apply { value = PasswordValidationOk }
    private val confirmPasswordValidationInternal: MutableLiveData<PasswordValidation?> =
        MutableLiveData<PasswordValidation?>().apply { value = PasswordValidationOk }

    val oldPasswordValidation: LiveData<PasswordValidation?> = oldPasswordValidationInternal
    val newPasswordValidation: LiveData<PasswordValidation?> = newPasswordValidationInternal
    val confirmPasswordValidation: LiveData<PasswordValidation?> = confirmPasswordValidationInternal

    /**
     * Блокировка UI
     */
    val progress: LiveData<Boolean> = inProgress

    /**
     * Ошибка выполнения
     */
    val error: LiveData<ProfileException?> = errorInternal

    init {
        // The confirmed-contact check starts as soon as the model is created, before any user
        // input.
        confirmedContactCondition()
    }

    /**
     * Проверка на наличие подтвержденного контакта
     */
    private fun confirmedContactCondition() {
        // Only confirmed contacts are kept. Progress is true while loading and false again after
        // success, error or disposal.
        val d: Disposable = profileInteractor.getContacts()
            .map { contactList: List<Contact> -> contactList.filter { it.confirmed } }
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgress.setDistinctValue(true) }
            .doFinally { inProgress.setDistinctValue(false) }
            .doOnSuccess { contactList: List<Contact> -> SLog.d(TAG, "[confirmedContactCondition] succeed: %s", contactList) }
            .doOnError { throwable: Throwable? -> SLog.e(TAG, "[confirmedContactCondition] failed: %s", throwable) }
            .subscribe({ contacts ->
                if (contacts.isEmpty()) {
                    // The fragment answers this value with the dialog offering to add a phone or
                    // an email.
                    errorInternal.value = NotFoundConfirmedContactException
                }
            }, { throwable ->
                errorInternal.value = if (throwable is UnknownHostException || throwable is ConnectException || throwable is SocketTimeoutException) {
                    ru.bravania.app.feature.profile.account.UnknownHostException
                } else {
                    UndefinedException(throwable.message)
                }
            })
        add(ID_GET_CONTACTS, d)
    }

    /**
     * Изменение пароля
     */
    fun onChangePassword() {
        val oldPassword: String = oldPasswordInternal.value ?: ""
        val newPassword: String = newPasswordInternal.value ?: ""
        val confirmPassword: String = confirmPasswordInternal.value ?: ""

        // Only the first failing rule is reported. The order is length, match, digit, letter, then
        // mixed case. Example: "abc" confirmed as "xyz" reports only InvalidLength(8, 20).
        // "abcdefgh1" confirmed identically passes length, match, digit and letter, but gets
        // MustContainUpperLowerCase.
        when {
            // The bounds come from the companion object, and the range is inclusive, so 8 to 20
            // characters pass.
            newPassword.length !in PASSWORD_MIN_LENGTH..PASSWORD_MAX_LENGTH ->
                newPasswordValidationInternal.value = PasswordValidationInvalidLength(PASSWORD_MIN_LENGTH, PASSWORD_MAX_LENGTH)
            newPassword != confirmPassword ->
                confirmPasswordValidationInternal.value = PasswordValidationNotMatch
            // The whole string must match, and the lookahead needs at least one digit somewhere.
            !newPassword.matches("^(?=.*\\d).+\$".toRegex()) ->
                newPasswordValidationInternal.value = PasswordValidationMustContainDigit
            !newPassword.matches("^(?=.*[a-zа-яA-ZА-Я]).+\$".toRegex()) ->
                newPasswordValidationInternal.value = PasswordValidationMustContainLetter
            // Needs at least one lowercase and one uppercase letter, Latin or Cyrillic, across a
            // whole string of 8 to 20 characters.
            !newPassword.matches("((?=.*[a-zа-я])(?=.*[A-ZА-Я]).{$PASSWORD_MIN_LENGTH,$PASSWORD_MAX_LENGTH})".toRegex()) ->
                newPasswordValidationInternal.value = PasswordValidationMustContainUpperLowerCase
            else -> PasswordValidationOk
        }
        // Runs after the rules and overwrites them. An empty new password ends up as
        // PasswordValidationEmpty rather than InvalidLength. The old password is checked only for
        // being blank.
        checkFieldsEmpty(oldPassword, newPassword, confirmPassword)

        // A field's error set on an earlier submit stays until that field is edited, and any such
        // error blocks the request.
        if (isValidationOk()) {
            changePassword(oldPassword, newPassword)
        }
    }

    private fun checkFieldsEmpty(oldPassword: String, newPassword: String, confirmPassword: String) {
        if (oldPassword.isBlank()) {
            oldPasswordValidationInternal.value = PasswordValidationEmpty
        }
        if (newPassword.isBlank()) {
            newPasswordValidationInternal.value = PasswordValidationEmpty
        }
        if (confirmPassword.isBlank()) {
            confirmPasswordValidationInternal.value = PasswordValidationEmpty
        }
    }

    private fun isValidationOk(): Boolean {
        return oldPasswordValidationInternal.value == PasswordValidationOk
                && newPasswordValidationInternal.value == PasswordValidationOk
                && confirmPasswordValidationInternal.value == PasswordValidationOk
    }

    /**
     * Выполнение изменения пароля
     */
    private fun changePassword(oldPassword: String, newPassword: String) {
        // Only SHA-1 hashes of the two passwords are passed to the interactor. Progress is shown
        // for the whole call, and completion leads to logout.
        val d: Disposable = profileInteractor.changePassword(
            oldPassword.getSha1(),
            newPassword.getSha1()
        )
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgress.setDistinctValue(true) }
            .doOnComplete { SLog.d(TAG, "[changePassword] success. session invalidation with logout") }
            .doOnError { throwable: Throwable? -> SLog.e(TAG, "[changePassword] failed: %s", throwable) }
            .doFinally { inProgress.setDistinctValue(false) }
            .subscribe({ onLogout() },
                { throwable: Throwable ->
                    val invalidCurrentPassword = throwable is InvalidCurrentPasswordException
                    // A wrong current password is shown inline under the old-password field, not
                    // through error.
                    if (invalidCurrentPassword) {
                        oldPasswordValidationInternal.value = InvalidCurrentPassword
                    } else {
                        // These values reach the fragment as toasts, except
                        // NotFoundConfirmedContactException, which opens the contact dialog.
                        errorInternal.value =
                            if (throwable is UnknownHostException || throwable is ConnectException || throwable is SocketTimeoutException) {
                                UnknownHostError
                            } else if (throwable is ContactsRequiredException) {
                                PasswordContactsRequiredError
                            } else if (throwable is NoConfirmedContactException) {
                                NotFoundConfirmedContactException
                            } else if (invalidCurrentPassword) {
                                InvalidCurrentPasswordError
                            } else {
                                UndefinedError(throwable.message)
                            }
                    }
                })
        add(ID_CHANGE_PASSWORD, d)
    }

    /**
     * При изменениии поля "старый пароль"
     */
    fun onOldPasswordTextChanged(newValue: CharSequence?, start: Int, before: Int, count: Int) {
        // Leading and trailing spaces are dropped, so whitespace-only input is stored as empty and
        // does not clear the field's error.
        val value = newValue.toString().trim()
        oldPasswordInternal.value = value
        if (value.isNotEmpty()) {
            if (oldPasswordValidationInternal.value != PasswordValidationOk) {
                oldPasswordValidationInternal.value = PasswordValidationOk
            }
        }
    }

    /**
     * При изменениии поля "новый пароль"
     */
    fun onNewPasswordTextChanged(newValue: CharSequence?, start: Int, before: Int, count: Int) {
        val value = newValue.toString().trim()
        newPasswordInternal.value = value
        // Editing the new password also clears the confirmation error, since a mismatch involves
        // both fields.
        if (value.isNotEmpty()) {
            if (newPasswordValidationInternal.value != PasswordValidationOk) {
                newPasswordValidationInternal.value = PasswordValidationOk
            }
            if (confirmPasswordValidationInternal.value != PasswordValidationOk) {
                confirmPasswordValidationInternal.value = PasswordValidationOk
            }
        }
    }

    /**
     * При изменении поля "подтверждение пароля"
     */
    fun onConfirmPasswordTextChanged(newValue: CharSequence?, start: Int, before: Int, count: Int) {
        val value = newValue.toString().trim()
        confirmPasswordInternal.value = value
        // Mirrors the new-password handler, because the match rule covers both fields.
        if (value.isNotEmpty()) {
            if (newPasswordValidationInternal.value != PasswordValidationOk) {
                newPasswordValidationInternal.value = PasswordValidationOk
            }
            if (confirmPasswordValidationInternal.value != PasswordValidationOk) {
                confirmPasswordValidationInternal.value = PasswordValidationOk
            }
        }
    }

    /**
     * Выход из аккаунта
     */
    private fun onLogout() {
        // On completion the app launch counter is reset. A failure is only logged. No navigation
        // happens here.
        val d: Disposable = authInteractor.logout()
            .doOnSubscribe { SLog.i(TAG, "[onLogout] no args") }
            .observeOn(uiScheduler)
            .subscribe({
                SLog.d(TAG, "[onLogout] completed")
                appLaunchCounter.reset()
            }, { throwable: Throwable? -> SLog.e(TAG, "[onLogout] failed: %s", throwable) })
        add(ID_LOGOUT, d)
    }

    /**
     * Закрытие диалога с ошибкой
     */
    fun onErrorDialogCloseClick() {
        // Closing the error dialog leaves the screen.
        navigator.navigateUp()
    }

    /**
     * Переход к добавлению электронной почты
     */
    fun navigateToAddEmail() {
        navigator.navigateToAddEmail()
    }

    /**
     * Переход к добавлению телефона
     */
    fun navigateToAddPhone() {
        navigator.navigateToAddPhone()
    }

    /**
     * Возврат к предыдущему экрану
     */
    fun onBackClick() {
        navigator.navigateUp()
    }

    /**
     * These bounds drive the length check and the mixed-case pattern, and the binding adapter
     * displays them through PasswordValidationInvalidLength.
     */
    private companion object {
        private const val TAG = "ChangePasswordViewModel"
        private const val PASSWORD_MIN_LENGTH = 8
        private const val PASSWORD_MAX_LENGTH = 20
    }
}
