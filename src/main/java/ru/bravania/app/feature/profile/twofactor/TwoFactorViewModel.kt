/*
 * Drives a two-factor authentication settings screen: it loads the user's contacts, works out
 * whether a confirmed phone and a secure phone exist, and publishes the results through LiveData
 * and one-shot events. Construction starts a contact load and a subscription to contact status
 * changes, and each status change reloads the contacts. A toggle click either requests a disable
 * code, when a secure phone exists, or checks devices and then phone contacts and emits a
 * validation result. Entered SMS codes pass through onSmsChanged and onConfirm. Failures are
 * mapped to ProfileException or SmsError values, and results are moved to uiScheduler before
 * LiveData.value is assigned.
 */
package ru.bravania.app.feature.profile.twofactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import ru.bravania.app.feature.profile.account.ForeignContactError
import ru.bravania.app.feature.profile.account.LoadDataException
import ru.bravania.app.feature.profile.account.ProfileException
import ru.bravania.app.feature.profile.account.TooManyRequestsError
import ru.bravania.app.feature.profile.account.UndefinedError
import ru.bravania.app.feature.profile.account.UndefinedException
import ru.bravania.app.feature.profile.account.UnknownHostError
import ru.bravania.app.feature.profile.contacts.exception.CodeExpiredError
import ru.bravania.app.feature.profile.contacts.exception.EmptyFieldError
import ru.bravania.app.feature.profile.contacts.exception.None
import ru.bravania.app.feature.profile.contacts.exception.SmsError
import ru.bravania.app.feature.profile.contacts.exception.WrongConfirmCodeError
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.profile.domain.exception.ContactAddForeign
import ru.bravania.sdk.profile.domain.exception.ContactCodeExpiredException
import ru.bravania.sdk.profile.domain.exception.ContactForeignTFA
import ru.bravania.sdk.profile.domain.exception.ContactVerifyForeign
import ru.bravania.sdk.profile.domain.exception.ContactWrongConfirmCodeException
import ru.bravania.sdk.profile.domain.exception.TooManyRequestsException
import ru.bravania.sdk.profile.domain.model.Contact
import ru.bravania.sdk.profile.domain.model.ContactPhone
import ru.bravania.sdk.user.domain.UserInteractor

class TwoFactorViewModel(
    private val profileInteractor: ProfileInteractor,
    private val userInteractor: UserInteractor,
    private val navigator: ProfileFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {
    /**
     * The four request methods share this flag: each sets it to true on subscribe and to false in
     * doFinally.
     */
    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    private val hasConfirmedPhoneInternal = MutableLiveData<Boolean>().apply { value = false }
    private val hasSecurePhoneInternal = MutableLiveData<Boolean>().apply { value = false }
    private val phoneInternal = MutableLiveData<String>().apply { value = "" }
    private val confirmedPhoneListInternal =
        MutableLiveData<List<ItemTwoFactorPhone>>().apply { value = emptyList() }
    /**
     * Starts as true, so validatePhoneContacts reports NO_CONTACTS until the first contact load
     * has finished.
     */
    private val phoneListEmptyInternal = MutableLiveData<Boolean>().apply { value = true }
    private val smsCodeInternal = MutableLiveData<String>().apply { value = "" }
    /**
     * Becomes true only after a successful contact load, and never goes back to false; mapError
     * reads it to pick between its two families of error types.
     */
    private val dataAlreadyLoadedInternal = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Holds the code-entry error. It is kept separate from the error event so that confirmation
     * failures can be reported next to the code field.
     */
    private val smsErrorInternal = MutableLiveData<SmsError>().apply { value = None }

    val inProgress: LiveData<Boolean> = inProgressInternal
    val hasConfirmedPhone: LiveData<Boolean> = hasConfirmedPhoneInternal
    val hasSecurePhone: LiveData<Boolean> = hasSecurePhoneInternal
    val phone: LiveData<String> = phoneInternal
    val confirmedPhoneList: LiveData<List<ItemTwoFactorPhone>> = confirmedPhoneListInternal
    val smsError: LiveData<SmsError> = smsErrorInternal
    val onTwoFactorClick: SingleLiveEvent<TwoFactorValidation> = SingleLiveEvent()
    val codeSent = SingleLiveEvent<Unit>()
    val error = SingleLiveEvent<ProfileException>()
    val hideKeyboard = SingleLiveEvent<Unit>()
    val completed = SingleLiveEvent<Unit>()

    init {
        getContacts()
        observeContactStatusChange()
    }

    private fun getContacts() {
        // The emptiness check uses postValue because it runs before observeOn, on whatever thread
        // the interactor emits on. The remaining state is assigned with value in the subscriber,
        // after the switch to uiScheduler.
        add(
            ONGOING_REQUEST_GET_CONTACTS,
            profileInteractor.getContacts()
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnSuccess { list -> phoneListEmptyInternal.postValue(list.filterIsInstance<ContactPhone>().isEmpty()) }
                .map { mapToView(it) }
                .observeOn(uiScheduler)
                .doOnSuccess { SLog.v(TAG, "[getContacts] contacts: %s", it) }
                .doOnError { SLog.e(TAG, "[getContacts] failed: %s", it) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                    { result ->
                        hasConfirmedPhoneInternal.value = result.hasConfirmedPhone
                        // The phone list is filtered by confirmed again, and mapToItem may mark
                        // its first entry as secure when no phone is secure.
                        hasSecurePhoneInternal.value = result.hasSecurePhone
                        confirmedPhoneListInternal.value =
                            mapToItem(result.phones.filter { it.confirmed })
                        phoneInternal.value = result.phoneNumber
                        dataAlreadyLoadedInternal.value = true
                    },
                    { error.value = mapError(it) }
                ))
    }

    /**
     * Each emission, whatever contact id it carries, triggers a full reload through getContacts.
     * An error is only logged, and no further changes are observed after it.
     */
    private fun observeContactStatusChange() {
        add(
            ONGOING_OBSERVE_CHANGES,
            profileInteractor.observeContactStatusChange()
                .observeOn(uiScheduler)
                .doOnNext { SLog.v(TAG, "[observeContactStatusChange] contactId: %s", it) }
                .subscribe(
                    { getContacts() },
                    { SLog.e(TAG, "[observeContactStatusChange] failed: %s", it) }
                )
        )
    }

    /**
     * Only the text is used. The error is cleared when the text is non-empty, so an
     * EmptyFieldError stays visible while the field remains empty.
     */
    fun onSmsChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        val sms = newValue.toString()
        if (smsCodeInternal.value != sms) {
            smsCodeInternal.value = sms
        }
        if (sms.isNotEmpty()) {
            if (smsErrorInternal.value != None) {
                smsErrorInternal.value = None
            }
        }
    }

    /**
     * The choice depends on the last loaded state: with a secure phone a disable code is
     * requested, otherwise devices and contacts are validated before anything is enabled.
     */
    fun onTwoFactorAuthClick() {
        if (hasSecurePhoneInternal.value == true) {
            disableTwoFactorAuth()
        } else {
            validateDevices()
        }
    }

    /**
     * firstOrError takes the first device emission. A stream that completes with no items fails
     * and falls through to LoadDataException. Network failures here always map to the account
     * UnknownHostException, whatever dataAlreadyLoaded holds.
     */
    private fun validateDevices() {
        add(
            ONGOING_REQUEST_GET_DEVICES,
            userInteractor.getDevices()
                .firstOrError()
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        SLog.v(TAG, "[validateDevices] devices: %s", it)
                        // The contact checks are skipped when the device list is empty, so
                        // NO_DEVICES takes priority over every contact result.
                        if (it.all.isEmpty()) {
                            onTwoFactorClick.value = TwoFactorValidation.NO_DEVICES
                        } else {
                            validatePhoneContacts()
                        }
                    },
                    {
                        SLog.e(TAG, "[validateDevices] failed: %s", it)
                        error.value = when (it) {
                            is UnknownHostException,
                            is ConnectException,
                            is SocketTimeoutException -> ru.bravania.app.feature.profile.account.UnknownHostException
                            else -> LoadDataException
                        }
                    }
                )
        )
    }

    /**
     * The checks run in order: no phone contacts at all gives NO_CONTACTS, at least one confirmed
     * phone item gives HAS_CONFIRMED_CONTACTS, and anything else gives NO_CONFIRMED_CONTACTS. They
     * read the state of the last getContacts and start no new request.
     */
    private fun validatePhoneContacts() {
        onTwoFactorClick.value = when {
            phoneListEmptyInternal.value == true -> TwoFactorValidation.NO_CONTACTS
            !confirmedPhoneListInternal.value.isNullOrEmpty() -> TwoFactorValidation.HAS_CONFIRMED_CONTACTS
            else -> TwoFactorValidation.NO_CONFIRMED_CONTACTS
        }
    }

    /**
     * A null code does nothing. An empty code sets EmptyFieldError without any request.
     */
    fun onConfirm() {
        smsCodeInternal.value?.let {
            if (it.isNotEmpty()) {
                SLog.v(TAG, "[onConfirm] sms code entered")
                onConfirmCode(smsCode = it)
            } else {
                smsErrorInternal.value = EmptyFieldError
            }
        }
    }

    /**
     * On success only the codeSent event fires and the contacts are not reloaded; the code entered
     * afterwards goes through onConfirm.
     */
    private fun disableTwoFactorAuth() {
        add(
            ONGOING_SEND_AUTH_DISABLE_CODE,
            profileInteractor.sendAuthDisableCode()
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnComplete { SLog.v(TAG, "[disableTwoFactorAuth] completed") }
                .doOnError { SLog.e(TAG, "[disableTwoFactorAuth] failed: %s", it) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                    { codeSent.call() },
                    { error.value = mapError(it) }
                )
        )
    }

    /**
     * The contact id is sent with an empty code string, and a success reloads the contacts so the
     * secure state is refreshed.
     */
    private fun enableTwoFactorAuth(contactId: Long?) {
        add(
            ONGOING_SEND_AUTH_SMS_CODE,
            profileInteractor.sendAuthContactId(contactId, "")
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnComplete { SLog.v(TAG, "[enableTwoFactorAuth] completed") }
                .doOnError { SLog.e(TAG, "[enableTwoFactorAuth] failed: %s", it) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                    { getContacts() },
                    { error.value = mapError(it) }
                )
        )
    }

    fun onAddContact() {
        navigator.navigateToAddContact()
    }

    fun onAcceptContact() {
        navigator.navigateToAcceptContact()
    }

    fun sendAccepted(contactId: Long?) {
        enableTwoFactorAuth(contactId)
    }

    /**
     * The contacts are fetched first and then discarded; the code itself is sent with a null
     * contact id. Failures go to smsError through mapSmsError rather than to the error event. On
     * success, completed fires before the reload.
     */
    private fun onConfirmCode(smsCode: String) {
        add(
            ONGOING_SEND_AUTH_CONTACT_ID,
            profileInteractor.getContacts()
                .flatMapCompletable { profileInteractor.sendAuthContactId(null, smsCode) }
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnComplete { SLog.v(TAG, "[onConfirmCode] completed") }
                .doOnError { SLog.e(TAG, "[onConfirmCode] failed: %s", it) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                    { completed.call(); getContacts() },
                    { smsErrorInternal.value = mapSmsError(it) }
                )
        )
    }

    /**
     * The two flags come from the find extensions, the phone list from mapToPhones, and
     * phoneNumber from getSecurePhoneNumber.
     */
    private fun mapToView(contacts: List<Contact>) = GetContactsResult(
        hasConfirmedPhone = contacts.findPhoneConfirmed() != null,
        hasSecurePhone = contacts.findPhoneSecure() != null,
        phones = mapToPhones(contacts),
        phoneNumber = getSecurePhoneNumber(contacts)
    )

    private fun mapToPhones(contacts: List<Contact>): List<ContactPhone> {
        return contacts.filterPhonesConfirmed()
            .map { ContactPhone(it.id, it.confirmed, it.secure, it.phone) }
    }

    /**
     * When no phone is secure, the first one is shown as secure. For example, [A(secure=false),
     * B(secure=false)] becomes A=true and B=false. When B is secure, both keep their own flags. An
     * empty list stays empty.
     */
    private fun mapToItem(contactPhones: List<ContactPhone>): List<ItemTwoFactorPhone> {
        val phones = contactPhones.filterPhonesConfirmed()
        // Without a secure phone the first one is marked as secure
        val isDefault = phones.none { it.secure }
        return if (isDefault) phones.mapIndexed { index, phone ->
            if (index == 0) ItemTwoFactorPhone(phone.id, phone.phone, true)
            else ItemTwoFactorPhone(phone.id, phone.phone, phone.secure)
        } else phones.map { ItemTwoFactorPhone(it.id, it.phone, it.secure) }
    }

    /**
     * Picks the first phone that is both confirmed and secure and adds a plus sign in front, so
     * "123" becomes "+123". With no such phone the result is "".
     */
    private fun getSecurePhoneNumber(contactList: List<Contact>): String {
        return contactList.filterIsInstance<ContactPhone>().firstOrNull { it.confirmed && it.secure }?.phone?.let { "+$it" } ?: ""
    }

    /**
     * Network failures are checked first. Before any successful load, a timeout maps to the
     * account UnknownHostException; after one, it maps to UnknownHostError. The undefined case is
     * split by the same flag and keeps the exception message.
     */
    private fun mapError(e: Throwable): ProfileException {
        val dataAlreadyLoaded = dataAlreadyLoadedInternal.value ?: false
        return when {
            e is UnknownHostException ||
            e is ConnectException ||
            e is SocketTimeoutException -> if (dataAlreadyLoaded) UnknownHostError else ru.bravania.app.feature.profile.account.UnknownHostException
            e is TooManyRequestsException -> TooManyRequestsError
            // All three foreign-contact exceptions collapse into one ForeignContactError that
            // carries the original message.
            e is ContactForeignTFA ||
            e is ContactVerifyForeign ||
            e is ContactAddForeign -> ForeignContactError(e.message)
            else -> if (dataAlreadyLoaded) UndefinedError(e.message) else UndefinedException(e.message)
        }
    }

    /**
     * Unlike mapError, this ignores dataAlreadyLoaded and maps to the SmsError types from the
     * contacts package.
     */
    private fun mapSmsError(e: Throwable): SmsError {
        return when (e) {
            is ContactWrongConfirmCodeException -> WrongConfirmCodeError
            is ContactCodeExpiredException -> CodeExpiredError
            is UnknownHostException,
            is ConnectException,
            is SocketTimeoutException -> ru.bravania.app.feature.profile.contacts.exception.UnknownHostError
            else -> ru.bravania.app.feature.profile.contacts.exception.UndefinedError(e.message)
        }
    }

    /**
     * Each ongoing operation is passed to add under its own distinct integer key.
     */
    companion object {
        private const val TAG = "TwoFactorViewModel"
        private const val ONGOING_REQUEST_GET_CONTACTS = 1
        private const val ONGOING_SEND_AUTH_DISABLE_CODE = 2
        private const val ONGOING_SEND_AUTH_SMS_CODE = 3
        private const val ONGOING_SEND_AUTH_CONTACT_ID = 4
        private const val ONGOING_OBSERVE_CHANGES = 5
        private const val ONGOING_REQUEST_GET_DEVICES = 6
    }
}
