/*
 * Loads the device's feature flags once, at creation, and loads its general info whenever getAbout
 * is called; both are published as LiveData for the layout. Each Rx request is registered with add
 * under its own id from the companion. Edit and transfer only navigate. Removal needs the
 * fragment's confirmation through removeDeviceDialog, detach does not, and both go through leave.
 * leave shows progress, then opens the device list or reports an error. Demo mode refuses both
 * before any request is made.
 */
package ru.bravania.app.feature.device.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Scheduler
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.settings.domain.model.About
import ru.bravania.sdk.settings.domain.model.AboutEmpty
import ru.bravania.sdk.settings.domain.model.AboutImpl
import ru.bravania.sdk.sharing.domain.SharingInteractor
import ru.bravania.sdk.user.domain.UserInteractor

/**
 * The device info screen: the device's general settings (name, phone, firmware, serial, type,
 * VIN) as the server keeps them, and the actions on the device itself: transfer it to another
 * account, remove it (owner) or detach it (a device shared with this user).
 */
class DeviceInfoViewModel(
    private val deviceId: Long,
    private val sharingInteractor: SharingInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val settingsInteractor: SettingsInteractor,
    private val userInteractor: UserInteractor,
    private val demoManager: DemoManager,
    private val deviceInteractor: DeviceInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Holds no value until an AboutImpl arrives; an AboutEmpty answer never sets it.
     */
    private val deviceInfoInternal = MutableLiveData<ItemDeviceInfo>()
    /**
     * The flags start as false so bound views have a value before getDevice answers.
     */
    private val isHereDeviceInternal = MutableLiveData<Boolean>(false)
    private val hasGsmModuleInternal = MutableLiveData<Boolean>(false)
    private val deviceSharedInternal = MutableLiveData<Boolean>(false)
    /**
     * One progress flag serves the info load, the removal and the detach.
     */
    private val inProgressInternal = MutableLiveData<Boolean>(false)

    val deviceInfo: LiveData<ItemDeviceInfo> = deviceInfoInternal
    val isHereDevice: LiveData<Boolean> = isHereDeviceInternal
    val hasGsmModule: LiveData<Boolean> = hasGsmModuleInternal
    val deviceShared: LiveData<Boolean> = deviceSharedInternal
    val inProgress: LiveData<Boolean> = inProgressInternal

    val error = SingleLiveEvent<ErrorResult>()

    /** Asks the fragment to confirm the removal before onRemoveDeviceConfirmed. */
    val removeDeviceDialog = SingleLiveEvent<Unit>()

    init {
        getDevice()
    }

    /**
     * A failure is only logged: the flags keep their false defaults and no error reaches the
     * screen.
     */
    private fun getDevice() {
        add(
            ID_DEVICE,
            deviceInteractor.getDevice(deviceId)
                .observeOn(uiScheduler)
                .subscribe({ applyDevice(it) }, { SLog.e(TAG, "[getDevice] failed[%s]: %s", deviceId, it) })
        )
    }

    private fun applyDevice(device: Device) {
        isHereDeviceInternal.value = device.supportedFeatures.iconHere
        hasGsmModuleInternal.value = device.supportedFeatures.gsm
        // shared counts as true only for Shared.TRUE; every other value means not shared.
        deviceSharedInternal.value = device.shared == Shared.TRUE
    }

    /**
     * doOnNext clears progress at the first item, so a stream that keeps emitting does not hold
     * the dialog open; doFinally clears it on error or completion.
     */
    fun getAbout() {
        add(
            ID_ABOUT,
            settingsInteractor.getAbout(deviceId)
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnNext { inProgressInternal.setDistinctValue(false) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe({ about -> mapToView(about)?.let { deviceInfoInternal.value = it } }, {
                    SLog.e(TAG, "[getAbout] failed[%s]: %s", deviceId, it)
                    // Every failure shows the same load error, whatever its cause.
                    error.value = ErrorResult.Error(R.string.error_load_data_msg)
                })
        )
    }

    /**
     * The when has no else branch, so it depends on About having exactly these two cases;
     * AboutEmpty gives null, and deviceInfo then keeps its previous value.
     */
    private fun mapToView(about: About): ItemDeviceInfo? = when (about) {
        is AboutImpl -> ItemDeviceInfo(
            name = about.name,
            phone = about.phone,
            firmware = about.firmware,
            serial = about.serial,
            hardwareType = about.typename,
            vin = about.vin
        )
        AboutEmpty -> null
    }

    /**
     * Both navigation actions pass only deviceId.
     */
    fun onEditClick() = navigator.navigateToEditInfo(deviceId)

    fun onDeviceTransferClick() = navigator.navigateToDeviceTransfer(deviceId)

    /**
     * In demo mode the demo error is set and no dialog is asked for.
     */
    fun onRemoveDeviceClick() {
        if (demoManager.isDemoEnabled()) {
            error.value = ErrorResult.DemoException
            return
        }
        removeDeviceDialog.call()
    }

    /**
     * Called from the confirm dialog's OK button, after onRemoveDeviceClick has already ruled out
     * demo mode.
     */
    fun onRemoveDeviceConfirmed() =
        leave(ID_REMOVE, userInteractor.deleteDevice(deviceId), R.string.remove_device_exception)

    fun onDetachSharedDeviceClick() {
        if (demoManager.isDemoEnabled()) {
            error.value = ErrorResult.DemoException
            return
        }
        // Unlike removal, detach runs at once, without a confirmation.
        leave(ID_DETACH, sharingInteractor.detachSharedDevice(deviceId), R.string.detach_device_exception)
    }

    /** Runs a request that takes the device from this account, then returns to the device list. */
    private fun leave(id: Int, request: Completable, errorMsg: Int) {
        // Progress covers the whole request. On success it logs and opens the device list; on
        // failure it logs and shows errorMsg while the screen stays open.
        add(
            id,
            request
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe({
                    SLog.d(TAG, "[leave] completed[%s]", deviceId)
                    navigator.navigateToDevices(true)
                }, {
                    SLog.e(TAG, "[leave] failed[%s]: %s", deviceId, it)
                    error.value = ErrorResult.Error(errorMsg)
                })
        )
    }

    fun onBackPressed() = navigator.navigateUp()

    private companion object {
        const val TAG = "DeviceInfoViewModel"
        const val ID_DEVICE = 1
        const val ID_ABOUT = 2
        const val ID_REMOVE = 3
        const val ID_DETACH = 4
    }
}
