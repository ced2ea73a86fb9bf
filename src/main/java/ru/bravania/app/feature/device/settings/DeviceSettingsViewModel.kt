/*
 * Backs the device settings screen by turning the selected device from DeviceInteractor into an
 * ItemDeviceSettings of feature flags that the UI observes, and by sending menu clicks to
 * DeviceFeatureNavigator. Device emissions go through listenDevice into applyDevice, which
 * rebuilds the item and then starts the vehicle catalog and OBD requests; these patch the item and
 * the error count once they finish. A separate status subscription keeps curStatus, which the
 * autostart and sensors clicks check first. Every subscription switches to uiScheduler before it
 * writes LiveData or curStatus.
 */
package ru.bravania.app.feature.device.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.device.model.distinctDeviceBy
import ru.bravania.app.feature.device.model.distinctDeviceStatus
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.ReedListEmpty
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.Status
import ru.bravania.sdk.device.domain.model.StatusEmpty
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.sdk.obd.domain.ObdInteractor
import ru.bravania.sdk.obd.domain.model.ErrorsCountDefined
import ru.bravania.sdk.obd.domain.model.ErrorsCountPending
import ru.bravania.sdk.obd.domain.model.ObdInfoDefined
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor

/**
 * locale only feeds isMeasureUnitChangeAvailable, which can be true only when it equals "en".
 */
class DeviceSettingsViewModel(
    private val locale: String,
    private val deviceFeatureNavigator: DeviceFeatureNavigator,
    private val deviceInteractor: DeviceInteractor,
    private val vehiclesInteractor: VehiclesInteractor,
    private val obdInteractor: ObdInteractor,
    private val demoManager: DemoManager,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Starts at 0 and is replaced after each successful getObd call.
     */
    private val obdErrorsCountInternal = MutableLiveData<Int>().apply { value = 0 }
    // Placeholder (id -1) until the first device arrives
    private val deviceInternal = MutableLiveData<ItemDeviceSettings>().apply {
        // getVehicles and applyDevice read this value with !!, so it must never be set to null;
        // every flag starts false, so the item exposes no feature before the first device is
        // applied.
        value =
            ItemDeviceSettings(
                -1,
                "...",
                hasGeneral = false,
                hasAutostart = false,
                hasSensors = false,
                hasPush = false,
                hasBleGen5 = false,
                hasBleGen6 = false,
                hasXmlSettings = false,
                hasCommands = false,
                hasObdInfo = false,
                hasVehicles = false,
                hasAccessControl = false,
                hasReed = false,
                isIndicatorsSettingsRestricted = false,
                isSettingsRestricted = false,
                isMeasureUnitChangeAvailable = false
            )
    }

    val inProgress: LiveData<Boolean> = inProgressInternal
    val device: LiveData<ItemDeviceSettings> = deviceInternal

    val obdErrorsCount: LiveData<Int> = obdErrorsCountInternal

    /**
     * Fired instead of navigating when the current item has isSettingsRestricted set.
     */
    val onXmlSettingsRestricted: SingleLiveEvent<Unit> = SingleLiveEvent()
    val onStatusOffline: SingleLiveEvent<Unit> = SingleLiveEvent()

    val error: SingleLiveEvent<ErrorResult> = SingleLiveEvent()

    /**
     * Stays StatusEmpty until a StateSelected status arrives, so autostart and sensors clicks
     * report offline until then.
     */
    private var curStatus: Status = StatusEmpty

    /**
     * The status subscription is set up before the device subscription.
     */
    init {
        listenDeviceStatus()
        listenDevice()
    }

    private fun listenDeviceStatus() {
        // Only StateSelected states update curStatus, so any other state leaves the last known
        // status in place; the write happens on uiScheduler, where the click handlers read it.
        deviceInteractor.state
            .filter { it is StateSelected }
            .map { it as StateSelected }
            .distinctDeviceStatus()
            .observeOn(uiScheduler)
            .doOnNext { curStatus = it.device.status }
            .subscribe(
                { status -> SLog.d(TAG, "[listenDeviceStatus] status: %s", curStatus) },
                { SLog.e(TAG, "[listenDeviceStatus] failed") }
            )
            .let { add(1, it) }
    }

    private fun listenDevice() {
        // The comparator treats two devices as the same when both id and name match.
        deviceInteractor.state
            .distinctDeviceBy { cur, new -> cur.id == new.id && cur.name == new.name }
            .observeOn(uiScheduler)
            .subscribe(::applyDevice)
            .let { add(2, it) }
    }

    /**
     * Sets hasVehicles to true when the catalog for the device is not empty, and to false when it
     * is empty; a failure is only logged and leaves the flag as it is.
     */
    private fun getVehicles(deviceId: Long) {
        vehiclesInteractor
            .getCatalog(deviceId)
            .doOnSubscribe { SLog.v(TAG, "[getVehicles] deviceId: %s", deviceId) }
            .observeOn(uiScheduler)
            .doOnSuccess { SLog.v(TAG, "[getVehicles] succeed: %s", it.size) }
            .subscribe({ list ->
                val curValue = device.value!!
                // Copies from the current value, so flags that applyDevice wrote after this
                // request started are kept.
                val newValue = curValue.copy(hasVehicles = list.isNotEmpty())
                SLog.d(TAG, "[getVehicles] newValue: %s", newValue)
                // The equality check stops an identical item from being emitted to observers
                // again.
                if (deviceInternal.value != newValue) deviceInternal.value = newValue
            }, { error -> SLog.e(TAG, "[getVehicles] failed: %s", error) })
            .let { add(3, it) }
    }

    /**
     * Loads OBD data for the device and publishes only its error count.
     */
    private fun getObd(deviceId: Long) {
        obdInteractor
            .getObd(deviceId)
            .doOnSubscribe { SLog.v(TAG, "[getObd] deviceId: %s", deviceId) }
            .observeOn(uiScheduler)
            .doOnSuccess { SLog.v(TAG, "[getObd] succeed: %s", it) }
            .subscribe({ obd ->
                val count =
                    (obd.info as? ObdInfoDefined)
                        ?.errorsCount
                        ?.let {
                            // Pending and defined counts both publish their value; any other
                            // errorsCount kind, a null count, or info that is not ObdInfoDefined
                            // gives 0, e.g. ErrorsCountPending with value 3 shows 3.
                            when (it) {
                                is ErrorsCountPending -> it.value
                                is ErrorsCountDefined -> it.value
                                else -> 0
                            }
                        }
                        ?: 0
                obdErrorsCountInternal.value = count
            }, { error -> SLog.e(TAG, "[getObd] failed: %s", error) })
            .let { add(4, it) }
    }

    fun onAutostartClick() {
        // Returning the Unit from call() exits before navigation when the device is not online.
        if (curStatus !is StatusOnline) return onStatusOffline.call()
        device.value?.let {
            val deviceId = it.id
            // On a restricted device the restriction event fires and navigation is skipped.
            if (it.isSettingsRestricted) onXmlSettingsRestricted.call()
            else deviceFeatureNavigator.navigateToAutostartSettings(deviceId)
        }
    }

    fun onSensorsClick() {
        if (curStatus !is StatusOnline) return onStatusOffline.call()
        device.value?.let {
            val deviceId = it.id
            if (it.isSettingsRestricted) onXmlSettingsRestricted.call()
            else deviceFeatureNavigator.navigateToSensorsSettings(deviceId)
        }
    }

    fun onNotificationsClick() {
        device.value?.let { deviceFeatureNavigator.navigateToNotifications(it.id) }
    }

    fun onGeneralInfoClick() {
        device.value?.let { deviceFeatureNavigator.navigateToGeneralInfo(it.id) }
    }

    /**
     * Unlike autostart and sensors, this click does not check curStatus.
     */
    fun onBleSettingsClick() {
        device.value?.let {
            val deviceId = it.id
            if (it.isSettingsRestricted) onXmlSettingsRestricted.call()
            else deviceFeatureNavigator.navigateToBleSettings(deviceId)
        }
    }

    fun onXmlSettingsClick() {
        // In demo mode an error event is sent and no navigation happens.
        if (demoManager.isDemoEnabled) return error.setValue(ErrorResult.DemoException)
        device.value?.let {
            deviceFeatureNavigator.navigateToXmlSettings(it.id)
        }
    }

    fun onDiagnosticClick() {
        device.value?.let { deviceFeatureNavigator.navigateToObdInfo(it.id) }
    }

    fun onAccessControlClick() {
        if (demoManager.isDemoEnabled) return error.setValue(ErrorResult.DemoException)
        device.value?.let {
            // Id -1 is the placeholder item, so nothing opens before the first real device is
            // applied.
            if (it.id != -1L) deviceFeatureNavigator.navigateToSharing(it.id)
        }
    }

    fun onReedClick() {
        device.value?.let {
            if (it.id != -1L) deviceFeatureNavigator.navigateToReed()
        }
    }

    fun onPersonalizationClick() {
        device.value?.let {
            if (it.id != -1L) deviceFeatureNavigator.navigateToPersonalization()
        }
    }

    /**
     * Derives every flag from the device's supported features and its shared state, then starts
     * the follow-up requests.
     */
    private fun applyDevice(newDevice: Device) {
        SLog.d(TAG, "[applyDistinct] distinct: %s", newDevice)
        val isShared = newDevice.shared == Shared.TRUE
        val features = newDevice.supportedFeatures
        val curValue = device.value!!
        // For a shared device with controlsRestricted set, hasPush, hasCommands and
        // hasAccessControl are false, while isIndicatorsSettingsRestricted and
        // isSettingsRestricted are true; hasAutostart and hasSensors are false whenever the device
        // supports XML config; hasVehicles is reset to false until getVehicles sets it.
        val newValue =
            curValue.copy(
                id = newDevice.id,
                name = newDevice.name,
                hasGeneral = features.config.general,
                hasAutostart = features.config.autostart.byDefaults && features.config.xml.not(),
                hasSensors = features.config.sensors && features.config.xml.not(),
                hasPush = features.config.notifications && isShared.not(),
                hasBleGen5 = features.bleV5,
                hasBleGen6 = features.bleV6,
                hasXmlSettings = features.config.xml,
                hasCommands = features.controls && features.controlsRestricted.not(),
                hasObdInfo = features.canInfo,
                hasVehicles = false,
                hasAccessControl = isShared.not(),
                hasReed =
                    features.reed &&
                        newDevice.reedList !is
                        ReedListEmpty,
                isIndicatorsSettingsRestricted = isShared,
                isSettingsRestricted = isShared and features.controlsRestricted,
                isMeasureUnitChangeAvailable = isShared.not() and (locale == "en")
            )
        SLog.d(TAG, "[applyDistinct] newValue: %s", newValue)
        // Skips the write when nothing changed, so observers are not notified again.
        if (deviceInternal.value != newValue) deviceInternal.value = newValue
        // Vehicles are requested only for a device that is not shared and lacks iconHere;
        // otherwise hasVehicles stays false.
        if (isShared.not() && newDevice.supportedFeatures.iconHere.not()) {
            getVehicles(newDevice.id)
        }
        // The OBD error count is requested on every device that applyDevice receives.
        getObd(newDevice.id)
    }

    companion object {
        private const val TAG = "DeviceSettingsViewModel"
    }
}
