/*
 * Builds one ItemDeviceSettings record saying which settings entries apply to the current device,
 * and sends clicks on those entries to the navigator. The interactor's device stream, narrowed by
 * id and name, feeds applyDevice, which derives the flags from supported features, sharing and
 * locale. For some devices applyDevice then starts getVehicles, which updates only the vehicles
 * flag of the same record. Every write replaces the record with a copy and is skipped when the
 * copy equals the current record.
 */
package ru.bravania.app.feature.device.control.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.device.model.distinctDeviceBy
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.app.feature.device.settings.ItemDeviceSettings
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.ReedListEmpty
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor
import ru.bravania.sdk.vehicles.domain.exception.DemoVehicleException

class PersonalizationViewModel(
    private val locale: String,
    private val navigator: DeviceFeatureNavigator,
    private val deviceInteractor: DeviceInteractor,
    private val vehiclesInteractor: VehiclesInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {
    companion object {
        private const val TAG = "PersonalizationViewModel"
    }

    /**
     * This placeholder record has id -1 and every flag false. It keeps device.value non-null, so
     * the copies that use !! work before the first device arrives, and the click handlers that
     * check for -1 ignore it.
     */
    private val deviceInternal: MutableLiveData<ItemDeviceSettings> =
        MutableLiveData(
            ItemDeviceSettings(
                -1L,
                "...",
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false
            )
        )

    val device: LiveData<ItemDeviceSettings> = deviceInternal

    init {
        listenDevice()
    }

    private fun listenDevice() {
        // The lambda treats two devices as alike when both id and name match. Results go to
        // uiScheduler because applyDevice sets LiveData values.
        deviceInteractor.state
            .distinctDeviceBy { pre, current -> pre.id == current.id && pre.name == current.name }
            .observeOn(uiScheduler)
            .subscribe { applyDevice(it) }
            .also { add(1, it) }
    }

    private fun getVehicles(deviceId: Long) {
        vehiclesInteractor.getCatalog(deviceId)
            .doOnSubscribe { SLog.v(TAG, "[getVehicles] deviceId: %s", deviceId) }
            .observeOn(uiScheduler)
            .doOnSuccess { SLog.v(TAG, "[getVehicles] succeed: %s", it.size) }
            .subscribe(
                { vehicles ->
                    val newValue = device.value!!.copy(hasVehicles = vehicles.isNotEmpty())
                    SLog.d(TAG, "[getVehicles] newValue: %s", newValue)
                    // Equal records are not written back, because setting a LiveData value
                    // notifies observers even when nothing changed.
                    if (deviceInternal.value != newValue) {
                        deviceInternal.value = newValue
                    }
                },
                { it ->
                    if (it is DemoVehicleException) {
                        // For a demo vehicle the flag is forced to false. Any other error is only
                        // logged and leaves the flag as it was.
                        hideVehiclesItem()
                    } else {
                        SLog.e(
                            TAG,
                            "[getVehicles] failed: %s",
                            it
                        )
                    }
                }
            )
            .also { add(2, it) }
    }

    private fun applyDevice(distinct: Device) {
        SLog.d(TAG, "[applyDistinct] distinct: %s", distinct)
        // For a shared device, the notifications flag, the 13th value and the last value become
        // false, the 15th becomes true, and no vehicle lookup starts. The last value also needs a
        // locale of exactly "en", so "en-US" gives false.
        val isShared = distinct.shared == Shared.TRUE
        // The vehicles flag (12th value) is filled in later by getVehicles
        val newValue = device.value!!.copy(
            distinct.id,
            distinct.name,
            distinct.supportedFeatures.config.general,
            distinct.supportedFeatures.config.autostart.byDefaults and !distinct.supportedFeatures.config.xml,
            distinct.supportedFeatures.config.sensors and !distinct.supportedFeatures.config.xml,
            distinct.supportedFeatures.config.notifications and !isShared,
            distinct.supportedFeatures.bleV5,
            distinct.supportedFeatures.bleV6,
            distinct.supportedFeatures.config.xml,
            distinct.supportedFeatures.controls and !distinct.supportedFeatures.controlsRestricted,
            distinct.supportedFeatures.canInfo,
            false,
            !isShared,
            distinct.supportedFeatures.reed && distinct.reedList !is ReedListEmpty,
            isShared,
            isShared and distinct.supportedFeatures.controlsRestricted,
            !isShared and (locale == "en")
        )
        SLog.d(TAG, "[applyDistinct] newValue: %s", newValue)
        if (deviceInternal.value != newValue) {
            deviceInternal.value = newValue
        }
        // A new lookup starts for every device applyDevice receives. Until it succeeds, the
        // vehicles flag stays false from the copy above.
        if (!isShared && !distinct.supportedFeatures.iconHere) {
            getVehicles(distinct.id)
        }
    }

    fun onCommandsClick() {
        navigator.navigateToCommands()
    }

    fun onEditTelemetryClick() {
        // An id of -1 means no device has been applied yet, so the click does nothing.
        val deviceId = device.value?.id?.takeIf { it != -1L } ?: return
        navigator.navigateToEditTelemetry(deviceId)
    }

    fun onVehiclesClick() {
        val id = device.value?.id ?: return
        navigator.navigateToVehiclesSettings(id)
    }

    fun onMeasureUnitClick() {
        // This is the same -1 guard as in onEditTelemetryClick.
        val id = device.value?.id?.takeIf { it != -1L } ?: return
        navigator.navigateToMeasureUnit(id)
    }

    private fun hideVehiclesItem() {
        // Only hasVehicles is cleared, and every other flag is kept from the last applyDevice.
        deviceInternal.value!!.copy(hasVehicles = false)
            .apply {
                if (deviceInternal.value != this) {
                    deviceInternal.value = this
                }
            }
    }
}
