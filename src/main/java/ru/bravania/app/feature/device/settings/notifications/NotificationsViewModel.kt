/*
 * Backs a per-device notification settings screen: it loads the push configuration along with
 * whether the device supports parking pay, turns it into checkable items, tracks edits against the
 * loaded snapshot and writes the edited list back. getPushConfig fills notificationsList and the
 * origin and updated sets. onItemClick and selectDeselectClick change the list, then call
 * updateData, which recomputes select-all mode and dataChanged. save rebuilds a PushConfig from
 * the list, keyed by item id, and onBackPressed uses dataChanged to choose between the confirm
 * dialog event and leaving.
 */
package ru.bravania.app.feature.device.settings.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SaveLoadResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.settings.domain.model.PushConfig

class NotificationsViewModel(
    private val stringNameProvider: StringNameProvider,
    private val deviceFeatureNavigator: DeviceFeatureNavigator,
    private val deviceId: Long,
    private val settingsInteractor: SettingsInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Snapshot of the items as loaded; updated is compared with it to derive dataChanged, and set
     * equality ignores list order.
     */
    private var origin: Set<ItemNotification> = emptySet()
    private var updated: Set<ItemNotification> = emptySet()

    private val notificationsList = MutableLiveData<List<ItemNotification>>(emptyList())
    private val inProgressInternal = MutableLiveData<Boolean>(false)
    private val dataChangedInternal = MutableLiveData<Boolean>(false)
    private val inSelectAllModeInternal = MutableLiveData<Boolean>(false)

    val notifications: LiveData<List<ItemNotification>> = notificationsList
    val inProgress: LiveData<Boolean> = inProgressInternal
    val dataChanged: LiveData<Boolean> = dataChangedInternal
    val inSelectAllMode: LiveData<Boolean> = inSelectAllModeInternal

    /**
     * command carries one-shot load or save outcomes; saveItemsDialog asks the view to confirm
     * leaving with unsaved edits.
     */
    val command = SingleLiveEvent<SaveLoadResult>()
    val saveItemsDialog = SingleLiveEvent<Unit>()

    init {
        getPushConfig()
    }

    private fun getPushConfig() {
        // For each emitted push config, fetches the device and pairs the config with its
        // parkingPay support flag, with concatMapSingle keeping the pairs in emission order.
        // Progress turns on at subscribe and off when the stream completes, fails or is disposed.
        add(ID_GET_PUSH_CONFIG, settingsInteractor.getPushConfig(deviceId)
            .concatMapSingle { pushConfig ->
                deviceInteractor.getDevice(deviceId)
                    .map { device -> pushConfig to device.supportedFeatures.parkingPay }
            }
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .doOnNext { SLog.d(TAG, "[getPushConfig] succeed[%s]: %s", deviceId, it) }
            .doOnError { SLog.e(TAG, "[getPushConfig] failed[%s]: %s", deviceId, it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe({ (pushConfig, parkingPayEnabled) ->
                notificationsList.value = getNotifications(pushConfig, parkingPayEnabled)
                // Each emission rebuilds the list from loaded values and takes it as the new
                // baseline; updated gets equal copies, so right after loading the two sets compare
                // equal.
                origin = notificationsList.value?.toSet() ?: setOf()
                updated = origin.copy()
                // Example: if any loaded item is unchecked, the button starts in select-all mode;
                // if all are checked, it starts in deselect-all mode.
                inSelectAllModeInternal.value = origin.any { !it.isChecked }
            }, {
                command.value = SaveLoadResult.Error(R.string.error_load_data_msg)
            })
        )
    }

    /**
     * Ids are the keys createPushConfig uses to read values back, while list order sets display
     * order, so armOff (id 4) is listed before armOn (id 3).
     */
    private fun getNotifications(
        pushConfig: PushConfig,
        parkingPayEnabled: Boolean
    ): List<ItemNotification> =
        mutableListOf(
            ItemNotification(0, stringNameProvider.alarm, pushConfig.alarm),
            ItemNotification(1, stringNameProvider.arbOff, pushConfig.arbOff),
            ItemNotification(2, stringNameProvider.arbOn, pushConfig.arbOn),
            ItemNotification(4, stringNameProvider.armOff, pushConfig.armOff),
            ItemNotification(3, stringNameProvider.armOn, pushConfig.armOn),
            ItemNotification(5, stringNameProvider.balance, pushConfig.balance),
            ItemNotification(6, stringNameProvider.common, pushConfig.common),
            ItemNotification(7, stringNameProvider.ignOff, pushConfig.ignOff),
            ItemNotification(8, stringNameProvider.ignOn, pushConfig.ignOn),
            ItemNotification(9, stringNameProvider.outOff, pushConfig.outOff),
            ItemNotification(10, stringNameProvider.outOn, pushConfig.outOn),
            ItemNotification(
                11,
                stringNameProvider.smartPush,
                pushConfig.smartPush
            ),
            ItemNotification(
                12,
                stringNameProvider.controlChannel,
                pushConfig.controlChannel
            ),
            ItemNotification(13, stringNameProvider.reed, pushConfig.reed)
        ).apply {
            // The parking pay item exists only for devices that support it; without it,
            // getPushConfigById(14) yields false when saving.
            if (parkingPayEnabled) {
                add(
                    ItemNotification(
                        14,
                        stringNameProvider.parkingPay,
                        pushConfig.parkingPay
                    )
                )
            }
        }

    /**
     * Checks every item when at least one is unchecked, otherwise unchecks every item. updateData
     * then flips the mode: after select all, every item is checked, so the mode becomes false.
     */
    fun selectDeselectClick() {
        if (inSelectAllMode.value == true) {
            notificationsList.selectAll()
        } else {
            notificationsList.deselectAll()
        }
        updateData()
    }

    /**
     * Assigns only when an item actually changed, so observers are not notified with an equal
     * list.
     */
    private fun MutableLiveData<List<ItemNotification>>.selectAll() =
        value?.map { it.copy(isChecked = true) }?.let { if (value != it) value = it }

    private fun MutableLiveData<List<ItemNotification>>.deselectAll() =
        value?.map { it.copy(isChecked = false) }?.let { if (value != it) value = it }

    /**
     * Each argument reads the current checked state by item id, and its position decides which
     * PushConfig parameter it fills, so this id order has to follow the constructor's parameter
     * order.
     */
    private fun createPushConfig(): PushConfig = PushConfig(
        getPushConfigById(0),
        getPushConfigById(1),
        getPushConfigById(2),
        getPushConfigById(4),
        getPushConfigById(3),
        getPushConfigById(5),
        getPushConfigById(6),
        getPushConfigById(7),
        getPushConfigById(8),
        getPushConfigById(9),
        getPushConfigById(10),
        getPushConfigById(11),
        getPushConfigById(12),
        getPushConfigById(14),
        getPushConfigById(13)
    )

    @Suppress("MagicNumber")
    fun save() {
        val pushConfig = createPushConfig()
        // On success, reports Success and leaves the screen; on failure, reports an error and
        // stays, keeping the edits.
        add(ID_NOTIFICATION_SAVE, settingsInteractor.setPushConfig(deviceId, pushConfig)
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .doOnComplete { SLog.d(TAG, "[save] completed[%s]", deviceId) }
            .doOnError { SLog.e(TAG, "[save] failed[%s]: %s", deviceId, it) }
            .subscribe({
                command.value = SaveLoadResult.Success
                deviceFeatureNavigator.navigateUp()
            }, {
                command.value = SaveLoadResult.Error(ru.bravania.app.R.string.error_save_msg)
            })
        )
    }

    /**
     * Yields false for an id absent from the list or when the list is null.
     */
    private fun getPushConfigById(id: Int): Boolean =
        notificationsList.value?.firstOrNull { it.id == id }?.isChecked ?: false

    fun onItemClick(item: ItemNotification) {
        notificationsList.value?.map {
            // The new state is the negation of the value stored in the list, not of the clicked
            // item's own isChecked.
            if (item.id == it.id) it.copy(isChecked = !it.isChecked) else it
        }?.let { notifications -> if (notificationsList.value != notifications) notificationsList.value = notifications }
        updateData()
    }

    /**
     * Example: toggling one item makes dataChanged true, and toggling it back restores a set equal
     * to origin, so dataChanged returns to false.
     */
    private fun updateData() {
        val liveDataValue = notificationsList.value ?: listOf()
        updated = liveDataValue.toSet()
        // "Select all" is offered while at least one item is unchecked
        inSelectAllModeInternal.value = liveDataValue.any { !it.isChecked }
        dataChangedInternal.value = updated != origin
    }

    /**
     * Asks for confirmation only when the current items differ from the loaded ones.
     */
    fun onBackPressed() {
        if (this.dataChanged.value == true) {
            saveItemsDialog.call()
        } else {
            deviceFeatureNavigator.navigateUp()
        }
    }

    /**
     * Leaves without saving, dropping the edits in the list.
     */
    fun onRestoreItems() {
        deviceFeatureNavigator.navigateUp()
    }

    private companion object {
        private const val TAG = "NotificationsViewModel"
    }
}

/**
 * Copies each element; the result equals the source set.
 */
internal fun Set<ItemNotification>.copy(): Set<ItemNotification> = map { it.copy() }.toSet()

private const val TAG = "NotificationsViewModel"

private const val ID_GET_PUSH_CONFIG = 1
private const val ID_NOTIFICATION_SAVE = 2

private const val ALARM_PUSH_ID = 0
private const val ARBOFF_PUSH_ID = 1
private const val ARBON_PUSH_ID = 2
private const val ARMON_PUSH_ID = 3
private const val ARMOFF_PUSH_ID = 4
private const val BALANCE_PUSH_ID = 5
private const val COMMON_PUSH_ID = 6
private const val IGNOFF_PUSH_ID = 7
private const val IGNON_PUSH_ID = 8
private const val OUTOFF_PUSH_ID = 9
private const val OUTON_PUSH_ID = 10
private const val SMART_PUSH_ID = 11
private const val CONTROL_CHANNEL_ID = 12
private const val REED_ID = 13
private const val PARKING_PAY = 14
