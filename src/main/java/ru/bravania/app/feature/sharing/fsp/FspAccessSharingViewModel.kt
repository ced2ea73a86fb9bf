/*
 * Drives the screen that grants FSP access to one device for a chosen time interval. On
 * construction it asks the sharing interactor who already has the device, and if anyone does, it
 * sends the navigator to the shared-access screen with the first user. The interval list is built
 * from the given strings with the first one checked. A tap marks a pending choice, which becomes
 * the selected interval only once accepted. Confirming the open-access dialog shares the device
 * with the selected interval, emits onDeviceShared and repeats the check, while both requests
 * toggle inProgress and turn failures into onError.
 */
package ru.bravania.app.feature.sharing.fsp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import ru.bravania.app.feature.sharing.ItemAccessTimeInterval
import ru.bravania.app.feature.sharing.RolesMapper
import ru.bravania.app.feature.sharing.SharingException
import ru.bravania.app.feature.sharing.UndefinedError
import ru.bravania.app.feature.sharing.UndefinedException
import ru.bravania.app.feature.sharing.UnknownHostError
import ru.bravania.app.feature.sharing.confirmation.Confirmation
import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.sharing.domain.SharingInteractor
import ru.bravania.sdk.sharing.domain.model.SharingWithFsp

class FspAccessSharingViewModel(
    private val deviceId: Long,
    private val sharingInteractor: SharingInteractor,
    private val navigator: SharingFeatureNavigator,
    items: Array<String>,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Starts false; both requests set it true on subscribe and back to false in doFinally, after
     * either success or error.
     */
    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    /**
     * The index doubles as the id and only index 0 starts checked, so strings A, B, C give A
     * checked and B, C unchecked.
     */
    private val accessTimeItemsInternal = MutableLiveData<List<ItemAccessTimeInterval>>().apply {
        value = items.toList().mapIndexed { index, s -> ItemAccessTimeInterval(index, s, index == 0) }
    }
    /**
     * This is the accepted interval that shareDevice uses; items must be non-empty, since first()
     * throws on an empty list.
     */
    private val selectedItemInternal =
        MutableLiveData<ItemAccessTimeInterval>().apply { value = accessTimeItemsInternal.value?.first() }
    /**
     * Holds the pending choice from onItemClick, which is copied into selectedItemInternal only by
     * onTimeIntervalAcceptClick.
     */
    private val currentlySelectedItemInternal =
        MutableLiveData<ItemAccessTimeInterval>().apply { value = selectedItemInternal.value }

    val inProgress: LiveData<Boolean> = inProgressInternal
    val selectedItem: LiveData<ItemAccessTimeInterval> = selectedItemInternal
    val accessTimeItems: LiveData<List<ItemAccessTimeInterval>> = accessTimeItemsInternal
    val onDeviceShared = SingleLiveEvent<Unit>()
    val onError = SingleLiveEvent<SharingException>()

    init {
        checkDeviceAlreadyShared()
    }

    private fun checkDeviceAlreadyShared() {
        // Runs again after a successful share, so the same flow moves on to the shared-access
        // screen once the grant shows up.
        sharingInteractor.getUsersWithSharedDevice(deviceId)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .map { with(RolesMapper) { it.mapToViewWithSupport() } }
            .observeOn(uiScheduler)
            .doOnSuccess { SLog.v(TAG, "[checkDeviceAlreadyShared] succeed: %s", it) }
            .doOnError { SLog.e(TAG, "[checkDeviceAlreadyShared] failed: %s", it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe({ users ->
                if (users.isNotEmpty()) {
                    // Переход на следующий шаг - показ окна предоставленного доступа
                    navigator.navigateToFspAccessShared(listOf(users.first()))
                }
            }, {
                // Connection, host and timeout failures become the sharing UnknownHostException
                // object, written fully qualified because java.net.UnknownHostException is
                // imported under the same name; any other error keeps its message.
                onError.value = when (it) {
                    is UnknownHostException,
                    is ConnectException,
                    is SocketTimeoutException -> ru.bravania.app.feature.sharing.UnknownHostException
                    else -> UndefinedException(it.message)
                }
            }).let { add(2, it) }
    }

    fun onOpenAccessClick() {
        // Переход на окно подтверждения предоставления доступа
        navigator.navigateToOpenAccessConfirmation()
    }

    fun onOpenAccessConfirm(result: Confirmation) {
        SLog.v(TAG, "[onOpenAccessConfirm] result: %s", result)
        // Any other confirmation result leaves the device unshared.
        if (result == Confirmation.CONFIRMED) {
            shareDevice()
        }
    }

    /**
     * Commits the pending choice; without this call, sharing keeps the earlier interval even
     * though the list shows a new check.
     */
    fun onTimeIntervalAcceptClick() {
        selectedItemInternal.value = currentlySelectedItemInternal.value
    }

    /**
     * Items are matched by name, so every item with the clicked name becomes checked; clicking B
     * among A, B, C gives A unchecked, B checked, C unchecked and a pending choice of B.
     */
    fun onItemClick(item: ItemAccessTimeInterval) {
        accessTimeItemsInternal
            .value
            ?.map { itemToCompare ->
                val isSelected = itemToCompare.name == item.name
                if (isSelected) {
                    // Stores the clicked item as passed, not the copy with checked set.
                    currentlySelectedItemInternal.value = item
                }
                return@map itemToCompare.copy(checked = isSelected)
            }
            .also { accessTimeItemsInternal.value = it }
    }

    private fun shareDevice() {
        // Without an accepted interval, no request is made.
        val selectedTimeIntervalItem = selectedItemInternal.value ?: return
        sharingInteractor.shareDevice(
            deviceId = deviceId,
            sharing = SharingWithFsp(with(RolesMapper) { selectedTimeIntervalItem.mapToDomain() })
        )
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .observeOn(uiScheduler)
            .doOnComplete { SLog.v(TAG, "[shareDevice] completed") }
            .doOnError { SLog.e(TAG, "[shareDevice] failed: %s", it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe({
                // Signals success before the check re-runs and may navigate away.
                onDeviceShared.call()
                checkDeviceAlreadyShared()
            }, {
                // Splits errors the same way as the check, but into UnknownHostError and
                // UndefinedError.
                onError.value = when (it) {
                    is UnknownHostException,
                    is ConnectException,
                    is SocketTimeoutException -> UnknownHostError
                    else -> UndefinedError(it.message)
                }
            }).let { add(1, it) }
    }

    companion object {

        private const val TAG = "FspAccessSharingViewModel"
    }
}
