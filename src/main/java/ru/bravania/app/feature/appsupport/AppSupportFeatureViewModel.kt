/*
 * Backs the app support screen by following the device state stream. When a device is selected, it
 * loads that device's commands and maps them to list items for single SMS codes or on/off
 * triggers. Screen state is held in LiveData that init fills with defaults. One-shot actions such
 * as opening the SMS or call app, dialogs, the app tour and errors go out as SingleLiveEvents. Rx
 * results are switched to uiScheduler before they touch LiveData, and each subscription is passed
 * to the base view model under an ID constant.
 */
package ru.bravania.app.feature.appsupport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor
import ru.bravania.app.AppConfig
import ru.bravania.app.feature.appsupport.model.DeviceSmsData
import ru.bravania.app.feature.appsupport.model.ItemCommand
import ru.bravania.app.feature.appsupport.model.ItemCommandSingle
import ru.bravania.app.feature.appsupport.model.ItemCommandTrigger
import ru.bravania.app.feature.appsupport.navigator.AppSupportFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.SmsCodes
import ru.bravania.sdk.cmd.domain.model.SmsSingle
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateSelected

/**
 * Keys under which each Rx subscription is handed to the base view model's add.
 */
private const val ID_OBSERVE_DEVICE_STATE = 0x1
private const val ID_GET_COMMANDS = 0x2
private const val ID_RESET_SPOTLIGHT = 0x3

private const val TAG = "AppSupportFeatureViewModel"

class AppSupportFeatureViewModel(
    val appConfig: AppConfig,
    private val deviceInteractor: DeviceInteractor,
    private val cmdInteractor: CmdInteractor,
    private val spotlightInteractor: SpotlightInteractor,
    private val navigator: AppSupportFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val showReserveChannelItemInternal = MutableLiveData<Boolean>()
    val showReserveChannelItem: LiveData<Boolean>
        get() = showReserveChannelItemInternal

    private val deviceInternal = MutableLiveData<Device>()
    val device: LiveData<Device>
        get() = deviceInternal

    private val inProgressInternal = MutableLiveData<Boolean>()
    val inProgress: LiveData<Boolean>
        get() = inProgressInternal

    private val itemsInternal = MutableLiveData<List<ItemCommand>>()
    val items: LiveData<List<ItemCommand>>
        get() = itemsInternal

    private val appTourEnabledInternal = MutableLiveData<Boolean>()
    val appTourEnabled: LiveData<Boolean>
        get() = appTourEnabledInternal

    val appTour = SingleLiveEvent<Unit>()

    val error = SingleLiveEvent<Unit>()
    val openSmsApp = SingleLiveEvent<DeviceSmsData>()
    val openCallApp = SingleLiveEvent<String>()
    val showCmdTriggerDialog = SingleLiveEvent<ItemCommandTrigger>()
    val onAppTourNotEnabled = SingleLiveEvent<Unit>()

    init {
        // Do not show reserve channel
        showReserveChannelItemInternal.value = false

        deviceInternal.value = Device.buildEmptyDevice()
        inProgressInternal.value = false
        itemsInternal.value = emptyList()
        appTourEnabledInternal.value = false

        observeDeviceState()
    }

    private fun observeDeviceState() {
        // Progress is raised on subscribe and lowered on each emitted state, so after the first
        // state arrives it stays false. A stream error fires error, which makes the activity
        // finish.
        val disposable = deviceInteractor.state
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .observeOn(uiScheduler)
            .doOnNext { inProgressInternal.setDistinctValue(false) }
            .subscribe({ applyState(it) }, { error.call() })
        add(ID_OBSERVE_DEVICE_STATE, disposable)
    }

    private fun applyState(state: State) {
        // The app tour is enabled only while a device is selected. For any other state the method
        // returns after this point, so the previous device and items stay in place.
        val selected = state is StateSelected

        appTourEnabledInternal.setDistinctValue(selected)

        val device = if (selected) {
            (state as StateSelected).device
        } else {
            null
        } ?: return

        // Set before getCommands because mapToView reads the device phone from this LiveData when
        // it builds trigger items.
        deviceInternal.value = device

        getCommands(device.id, device.supportedFeatures.controlsRestricted)
    }

    private fun getCommands(deviceId: Long, isRestricted: Boolean) {
        val disposable = cmdInteractor.getCommands(deviceId)
            .observeOn(uiScheduler)
            .map { cmds -> mapToView(cmds.commands) }
            .doOnError { SLog.e(TAG, "[getCommands] failed: %s", it) }
            .subscribe({
                // hide reserve channel for restricted
                val isShowReserveChannel = !isRestricted && it.isNotEmpty()

                showReserveChannelItemInternal.value = isShowReserveChannel

                itemsInternal.value = it
            }, {
                // On failure the screen navigates up, and the error event finishes the activity.
                navigator.navigateUp()
                error.call()
            })
        add(ID_GET_COMMANDS, disposable)
    }

    private fun mapToView(cmds: List<Cmd>): List<ItemCommand> {
        // Mapping runs after observeOn, on the UI scheduler. SmsSingle becomes an
        // ItemCommandSingle with its code. SmsCodes becomes an ItemCommandTrigger with the on and
        // off codes plus the device phone, and it is dropped if no device is set. Any other sms
        // type is skipped.
        return cmds.mapNotNull { cmd ->
            when (val sms = cmd.sms) {
                is SmsSingle -> ItemCommandSingle(sms.code, cmd.name)
                is SmsCodes -> {
                    deviceInternal.value?.let { device ->
                        ItemCommandTrigger(sms.on, sms.off, cmd.name, device.phone)
                    }
                }
                else -> null
            }
        }
    }

    fun onAppTourClick() {
        // A null flag counts as disabled. appTour fires only after the spotlight reset completes.
        if (appTourEnabledInternal.value ?: false) {
            val disposable = spotlightInteractor.reset()
                .observeOn(uiScheduler)
                .subscribe {
                    SLog.v(TAG, "[onAppTourClick] spotlight reset completed")
                    appTour.call()
                }

            add(ID_RESET_SPOTLIGHT, disposable)
        } else {
            onAppTourNotEnabled.call()
        }
    }

    fun onReserveChannelClick() {
        navigator.navigateToReserveChannel()
    }

    fun onCommandItemClick(item: ItemCommand) {
        // Launch proper action on command click
        val device = deviceInternal.value ?: return
        when (item) {
            is ItemCommandSingle -> openSmsApp.value = DeviceSmsData(device.phone, item.code)
            is ItemCommandTrigger -> showCmdTriggerDialog.value = item
        }
    }

    fun onCallDeviceClick() {
        // Nothing is emitted if the device or its phone is null.
        deviceInternal.value?.phone?.let {
            openCallApp.value = it
        }
    }

    companion object {
        private const val TAG = "AppSupportFeatureViewModel"
    }
}
