/*
 * Drives a screen that grants other users access to one device and lists who already has it. Six
 * boolean LiveData flags hold the chosen rights; they feed both the select-all toggle and the Role
 * list sent when sharing. The access-time interval passes through three stages: the checked list,
 * the pending pick and the accepted pick. An email is validated locally, the navigator asks for
 * confirmation, and onOpenAccessConfirm then calls shareDevice, which on success resets the form
 * and reloads the user list. Each server call runs through sharingInteractor, shows progress via
 * inProgress, reports failures through onError and registers its subscription under a fixed key.
 */
package ru.bravania.app.feature.sharing.users

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import ru.bravania.app.feature.sharing.DeviceAlreadySharedError
import ru.bravania.app.feature.sharing.ItemAccessTimeInterval
import ru.bravania.app.feature.sharing.ItemUserWithSharedDevice
import ru.bravania.app.feature.sharing.RolesMapper
import ru.bravania.app.feature.sharing.SharingException
import ru.bravania.app.feature.sharing.UndefinedError
import ru.bravania.app.feature.sharing.UndefinedException
import ru.bravania.app.feature.sharing.UnknownHostError
import ru.bravania.app.feature.sharing.confirmation.Confirmation
import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator
import ru.bravania.app.feature.sharing.users.validation.EmailValidation
import ru.bravania.app.feature.sharing.users.validation.EmailValidationEmpty
import ru.bravania.app.feature.sharing.users.validation.EmailValidationFormat
import ru.bravania.app.feature.sharing.users.validation.EmailValidationOk
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.sharing.domain.SharingInteractor
import ru.bravania.sdk.sharing.domain.model.Role
import ru.bravania.sdk.sharing.domain.model.SharingWithUser
import ru.bravania.sdk.sharing.domain.model.UnsharingFromUser
import ru.bravania.sdk.sharing.exception.DeviceAlreadySharedException

/**
 * Built with the device whose access is edited and the labels of the access-time intervals; items
 * must hold at least one label, since the first one is read during construction.
 */
class UserAccessSharingViewModel(
    private val deviceId: Long,
    private val sharingInteractor: SharingInteractor,
    private val navigator: SharingFeatureNavigator,
    private val items: Array<String>,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val emailRegex = Regex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")

    private val emailInternal = MutableLiveData<String>().apply {
        value = ""
    }
    /**
     * Starts as Ok so no error shows before the first attempt.
     */
    private val emailValidationInternal = MutableLiveData<EmailValidation>().apply {
        value = EmailValidationOk
    }
    private val inProgressInternal = MutableLiveData<Boolean>().apply {
        value = false
    }
    private val controlInternal = MutableLiveData<Boolean>().apply {
        value = false
    }
    private val locationInternal = MutableLiveData<Boolean>().apply {
        value = false
    }
    private val historyInternal = MutableLiveData<Boolean>().apply {
        value = false
    }
    private val drivingScoreInternal = MutableLiveData<Boolean>().apply {
        value = false
    }
    private val settingsInternal = MutableLiveData<Boolean>().apply {
        value = false
    }
    private val notificationsInternal = MutableLiveData<Boolean>().apply {
        value = false
    }
    private val usersWithSharedDeviceInternal = MutableLiveData<List<ItemUserWithSharedDevice>>().apply {
        value = emptyList()
    }

    /**
     * True means not every right is on, so the next select-all click turns them all on. This must
     * stay below the six flag fields, because initializers run in order and isAllSelected reads
     * them; with all flags false it starts as true.
     */
    private val inSelectAllModeInternal = MutableLiveData<Boolean>().apply {
        value = !isAllSelected()
    }

    private val accessTimeItemsInternal = MutableLiveData<List<ItemAccessTimeInterval>>().apply {
        // The list index becomes the item's first field and only the first entry starts checked,
        // e.g. three labels give checked states true, false, false.
        value = items.mapIndexed { index, s ->
            ItemAccessTimeInterval(index, s, index == 0)
        }
    }
    /**
     * The accepted interval used when sharing, taken as the list's first entry, which throws if
     * items was empty.
     */
    private val selectedItemInternal = MutableLiveData<ItemAccessTimeInterval>().apply {
        value = accessTimeItemsInternal.value?.first()
    }

    /**
     * The interval picked in the list but not yet accepted; onTimeIntervalAcceptClick copies it
     * into selectedItem.
     */
    private val currentlySelectedItemInternal = MutableLiveData<ItemAccessTimeInterval>().apply {
        value = selectedItemInternal.value
    }

    val inSelectAllMode: LiveData<Boolean> = inSelectAllModeInternal
    val accessTimeItems: LiveData<List<ItemAccessTimeInterval>> = accessTimeItemsInternal
    val selectedItem: LiveData<ItemAccessTimeInterval> = selectedItemInternal
    val emailValidation: LiveData<EmailValidation> = emailValidationInternal
    val inProgress: LiveData<Boolean> = inProgressInternal
    val control: LiveData<Boolean> = controlInternal
    val location: LiveData<Boolean> = locationInternal
    val history: LiveData<Boolean> = historyInternal
    val drivingScore: LiveData<Boolean> = drivingScoreInternal
    val settings: LiveData<Boolean> = settingsInternal
    val notifications: LiveData<Boolean> = notificationsInternal
    val usersWithSharedDevice: LiveData<List<ItemUserWithSharedDevice>> =
        usersWithSharedDeviceInternal

    /**
     * Emits the trimmed login once a share succeeds.
     */
    val onDeviceShared = SingleLiveEvent<String>()
    val onError = SingleLiveEvent<SharingException>()

    init {
        loadUsersWithSharedDevice()
    }

    private fun loadUsersWithSharedDevice() {
        // Results go through RolesMapper to view items before being published; progress is raised
        // on subscribe and lowered in doFinally for both success and failure.
        sharingInteractor.getUsersWithSharedDevice(deviceId)
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .map { with(RolesMapper) { it.mapToViewWithoutSupport() } }
            .doOnSuccess { SLog.v(TAG, "[getUsersWithSharedDevice] succeed: %s", it) }
            .doOnError { SLog.e(TAG, "[getUsersWithSharedDevice] failed: %s", it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe({
                usersWithSharedDeviceInternal.value = it
            }, {
                // Network failures map to the feature's own UnknownHostException object, written
                // fully qualified because the java.net class of the same name is imported; any
                // other failure keeps only its message.
                onError.value = when (it) {
                    is UnknownHostException, is ConnectException, is SocketTimeoutException ->
                        ru.bravania.app.feature.sharing.UnknownHostException
                    else -> UndefinedException(it.message)
                }
            })
            .let { add(LOAD_SHARED_DEVICES_DISPOSABLE, it) }
    }

    /**
     * Without this call a pick in the list never reaches shareDevice.
     */
    fun onTimeIntervalAcceptClick() {
        selectedItemInternal.value = currentlySelectedItemInternal.value
    }

    /**
     * Rebuilds the list with checked set on each entry whose name equals the clicked one and
     * records the clicked item as the pending pick; matching is by name, so two entries with the
     * same label would both appear checked.
     */
    fun onItemClick(item: ItemAccessTimeInterval) {
        accessTimeItemsInternal.value = accessTimeItemsInternal.value?.map {
            val result = it.name == item.name
            if (result) {
                currentlySelectedItemInternal.value = item
            }
            it.copy(checked = result)
        }
    }

    /**
     * Checks run in order: empty text gives EmailValidationEmpty, text not matching emailRegex
     * gives EmailValidationFormat, and only a valid address opens the confirmation; sharing itself
     * happens later in onOpenAccessConfirm.
     */
    fun onOpenAccessClick() {
        val email = emailInternal.value ?: return
        when {
            email.isEmpty() -> emailValidationInternal.value = EmailValidationEmpty
            !email.matches(emailRegex) -> emailValidationInternal.value = EmailValidationFormat
            else -> navigator.navigateToOpenAccessConfirmation()
        }
    }

    /**
     * Writes only on change so observers see no repeated value; an error state clears as soon as
     * the field holds any text, while emptying the field leaves the current state as is.
     */
    fun onEmailTextChanged(newValue: CharSequence?, start: Int, before: Int, count: Int) {
        val email = newValue.toString()
        if (emailInternal.value != email) {
            emailInternal.value = email
        }
        if (email.isNotEmpty()
            && emailValidationInternal.value != EmailValidationOk
        ) {
            emailValidationInternal.value = EmailValidationOk
        }
    }

    fun onAccessRightsClick() {
        navigator.navigateToAccessRights()
    }

    /**
     * Each right toggle inverts its flag and then refreshes the select-all mode; the other five
     * rights follow the same pattern.
     */
    fun onControlClick() {
        controlInternal.value = controlInternal.value?.not()
        updateSelectedItemsData()
    }

    fun onLocationClick() {
        locationInternal.value = locationInternal.value?.not()
        updateSelectedItemsData()
    }

    fun onHistoryClick() {
        historyInternal.value = historyInternal.value?.not()
        updateSelectedItemsData()
    }

    fun onDrivingScoreClick() {
        drivingScoreInternal.value = drivingScoreInternal.value?.not()
        updateSelectedItemsData()
    }

    fun onSettingsClick() {
        settingsInternal.value = settingsInternal.value?.not()
        updateSelectedItemsData()
    }

    fun onNotificationsClick() {
        notificationsInternal.value = notificationsInternal.value?.not()
        updateSelectedItemsData()
    }

    /**
     * With mode true (some right off) all six flags are turned on, otherwise all are turned off;
     * e.g. once all six are on the mode is false, so the next click clears them and the mode
     * returns to true.
     */
    fun onSelectAllClick() {
        val inSelectAllMode = inSelectAllModeInternal.value == true

        if (inSelectAllMode) {
            setAllAccessRights(true)
        } else {
            setAllAccessRights(false)
        }

        updateSelectedItemsData()
    }

    /**
     * setDistinctValue is used so observers are not notified when the mode keeps its value.
     */
    private fun updateSelectedItemsData() {
        inSelectAllModeInternal.setDistinctValue(!isAllSelected())
    }

    /**
     * A flag whose value is null counts as off.
     */
    private fun isAllSelected(): Boolean =
        controlInternal.value == true &&
            locationInternal.value == true &&
            historyInternal.value == true &&
            drivingScoreInternal.value == true &&
            settingsInternal.value == true &&
            notificationsInternal.value == true

    private fun setAllAccessRights(value: Boolean) {
        controlInternal.value = value
        locationInternal.value = value
        historyInternal.value = value
        drivingScoreInternal.value = value
        settingsInternal.value = value
        notificationsInternal.value = value
    }

    /**
     * Any result other than CONFIRMED does nothing.
     */
    fun onOpenAccessConfirm(result: Confirmation) {
        if (result == Confirmation.CONFIRMED) {
            shareDevice()
        }
    }

    /**
     * Needs both an accepted interval and an email; if either is null nothing is sent. The login
     * is trimmed, the rights come from the current flags and the interval is mapped to domain form
     * by RolesMapper.
     */
    private fun shareDevice() {
        val item = selectedItemInternal.value ?: return
        val email = emailInternal.value ?: return
        val login = email.trim()
        val rolesList = createRolesList()

        sharingInteractor.shareDevice(
            deviceId,
            SharingWithUser(login, rolesList, with(RolesMapper) { item.mapToDomain() })
        )
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .observeOn(uiScheduler)
            .doOnComplete { SLog.v(TAG, "[shareDevice] completed") }
            .doOnError { SLog.e(TAG, "[shareDevice] failed: %s", it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe({
                onDeviceShared.value = login
                // After a share, the ticked, pending and accepted interval return to the first item
                // and all role flags are cleared. The list is then reloaded so it shows the new user.
                accessTimeItemsInternal.value?.first()?.let { onItemClick(it) }
                onTimeIntervalAcceptClick()
                clearRoles()
                updateSelectedItemsData()

                loadUsersWithSharedDevice()
            }, {
                 // Unlike loading, failures here map to error objects, and a
                 // DeviceAlreadySharedException from the SDK becomes DeviceAlreadySharedError.
                 onError.value = when (it) {
                    is UnknownHostException, is ConnectException, is SocketTimeoutException -> UnknownHostError
                    is DeviceAlreadySharedException -> DeviceAlreadySharedError
                    else -> UndefinedError(it.message)
                }
            })
            .let { add(ON_DEVICE_SHARED_DISPOSABLE, it) }
    }

    /**
     * Order is fixed and flags that are off are dropped: control and history on gives [CONTROL,
     * EVENTS_LOG], and no flags gives an empty list.
     */
    private fun createRolesList(): List<Role> {
        return listOfNotNull(
            if (controlInternal.value == true) Role.CONTROL else null,
            if (locationInternal.value == true) Role.LOCATION else null,
            if (historyInternal.value == true) Role.EVENTS_LOG else null,
            if (drivingScoreInternal.value == true) Role.DRIVE_STYLE else null,
            if (settingsInternal.value == true) Role.SETTINGS else null,
            if (notificationsInternal.value == true) Role.NOTIFICATIONS else null
        )
    }

    /**
     * Sends the user together with every role the list item holds, each mapped to domain form; on
     * success the list is reloaded rather than edited in place.
     */
    fun unshareDevice(item: ItemUserWithSharedDevice) {
        val user = item.user
        val roles = item.roles.map { with(RolesMapper) { it.role.mapToDomain() } }
        sharingInteractor.unshareDevice(deviceId, UnsharingFromUser(user, roles))
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .observeOn(uiScheduler)
            .doOnComplete { SLog.v(TAG, "[unshareDevice] completed") }
            .doOnError { SLog.e(TAG, "[unshareDevice] failed: %s", it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe({
                loadUsersWithSharedDevice()
            }, {
                onError.value = when (it) {
                    is UnknownHostException, is ConnectException, is SocketTimeoutException -> UnknownHostError
                    else -> UndefinedError(it.message)
                }
            })
            .let { add(UNSHARE_DEVICES_DISPOSABLE, it) }
    }

    /**
     * Same effect as setAllAccessRights(false); it does not touch the select-all mode, so callers
     * follow it with updateSelectedItemsData as shareDevice does.
     */
    private fun clearRoles() {
        controlInternal.value = false
        locationInternal.value = false
        historyInternal.value = false
        drivingScoreInternal.value = false
        settingsInternal.value = false
        notificationsInternal.value = false
    }

    private companion object {
        const val TAG = "UserAccessSharingViewModel"

        // Keys under which the subscriptions are kept in BaseViewModel
        const val LOAD_SHARED_DEVICES_DISPOSABLE = 2
        const val UNSHARE_DEVICES_DISPOSABLE = 3
        const val ON_DEVICE_SHARED_DISPOSABLE = 1
    }
}
