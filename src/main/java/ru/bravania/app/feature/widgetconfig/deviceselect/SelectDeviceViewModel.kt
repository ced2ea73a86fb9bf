/*
 * At construction it reads the user's devices and the widget's stored device once and zips the two
 * results. It then publishes a list of rows and a flag for the same-as-in-app option. A click
 * becomes a WidgetDeviceId, either fixed to a device id or the same-as-in-app object, which is
 * written through WidgetInteractor. onDeviceSelected carries the id only after that write
 * completes. Both streams are observed on uiScheduler, and failures are only logged, which leaves
 * the LiveData values as they were.
 */
package ru.bravania.app.feature.widgetconfig.deviceselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.widgetconfig.deviceselect.model.ItemDevice
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.user.domain.UserInteractor
import ru.bravania.sdk.widget.domain.WidgetInteractor
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId
import ru.bravania.sdk.widget.domain.model.WidgetDeviceIdFixed
import ru.bravania.sdk.widget.domain.model.WidgetDeviceIdSameAsInApp

/**
 * Lists the user's devices for one widget and stores the one picked for it: a fixed device, or
 * the device selected in the app.
 */
class SelectDeviceViewModel(
    private val userInteractor: UserInteractor,
    private val widgetInteractor: WidgetInteractor,
    val appWidgetId: Int,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Starts empty, so observers get an empty list before loading finishes or if loading fails.
     */
    private val devicesInternal = MutableLiveData<List<ItemDevice>>(emptyList())
    private val sameAsInAppSelectedInternal = MutableLiveData(false)

    val devices: LiveData<List<ItemDevice>> = devicesInternal
    val sameAsInAppSelected: LiveData<Boolean> = sameAsInAppSelectedInternal

    /** Carries the widget's new device id once it is stored. */
    val onDeviceSelected = SingleLiveEvent<Long>()

    init {
        loadDevices()
    }

    fun onDeviceClick(item: ItemDevice) = select(WidgetDeviceIdFixed(item.deviceId))

    fun onDeviceSameAsInAppClick() = select(WidgetDeviceIdSameAsInApp)

    private fun loadDevices() {
        // A widget with no stored device reads as following the app.
        val widgetDeviceId = widgetInteractor.getDeviceId(appWidgetId)
            .onErrorReturnItem(WidgetDeviceIdSameAsInApp.deviceId)
        // Takes the first emission of the device stream. If that stream ends without emitting,
        // singleOrError fails and only the error branch runs.
        add(1, userInteractor.getDevices().take(1).singleOrError()
            .zipWith(widgetDeviceId) { devices, deviceId -> devices to deviceId }
            .observeOn(uiScheduler)
            .subscribe({ (devices, deviceId) ->
                sameAsInAppSelectedInternal.value = deviceId == WidgetDeviceIdSameAsInApp.deviceId
                // Example: for devices 5 and 7 and a stored id of 7, the rows are (5, false) and
                // (7, true), and the same-as-in-app flag is false.
                devicesInternal.value = devices.all.map {
                    ItemDevice(deviceId = it.id, deviceName = it.name, selected = it.id == deviceId)
                }
            }, {
                SLog.e(TAG, "[loadDevices] error: %s", it)
            }))
    }

    private fun select(widgetDeviceId: WidgetDeviceId) {
        add(2, widgetInteractor.setAppWidgetId(appWidgetId, widgetDeviceId)
            .observeOn(uiScheduler)
            .subscribe({
                SLog.v(TAG, "[select] widget %d: device %d", appWidgetId, widgetDeviceId.deviceId)
                // For the same-as-in-app choice this is WidgetDeviceIdSameAsInApp.deviceId, which
                // DeviceSelectActivity passes on in the widget update intent.
                onDeviceSelected.value = widgetDeviceId.deviceId
            }, {
                SLog.e(TAG, "[select] error: %s", it)
            }))
    }

    companion object {

        private const val TAG = "SelectDeviceViewModel"
    }
}
