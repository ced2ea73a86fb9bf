/*
 * Loads a device's three sensor settings, mirrors them into LiveData for sliders, and keeps an
 * edited set ready to save. On load, origin and updated are set. Each slider callback changes its
 * LiveData and rebuilds updated, and dataChanged shows whether updated differs from origin. Save
 * sends updated, and back navigation asks for confirmation only while dataChanged is true.
 */
package ru.bravania.app.feature.device.settings.sensors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.R
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SaveLoadResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.settings.domain.model.Sensor
import ru.bravania.sdk.settings.domain.model.SensorShockHigh
import ru.bravania.sdk.settings.domain.model.SensorShockLow
import ru.bravania.sdk.settings.domain.model.SensorTilt

/**
 * ViewModel для управления настройки датчиков удара и наклона
 */

class SettingsSensorsViewModel(
    private val deviceId: Long,
    private val settingsInteractor: SettingsInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * origin is the last loaded snapshot. updated is what save sends, and it starts out equal to
     * origin.
     */
    private var origin: Set<Sensor> = emptySet()
    private var updated: Set<Sensor> = emptySet()

    /**************************
     * Data
     *************************/
    val inProgress: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Weak maps to SensorShockLow and shock to SensorShockHigh. Each shows range 0..14 with value
     * 0 until loading succeeds.
     */
    private val weakSensorData: MutableLiveData<ItemSensor> = MutableLiveData<ItemSensor>().apply { value = ItemSensor(DEFAULT_MIN, DEFAULT_MAX, 0) }
    private val shockSensorData: MutableLiveData<ItemSensor> = MutableLiveData<ItemSensor>().apply { value = ItemSensor(DEFAULT_MIN, DEFAULT_MAX, 0) }
    private val tiltSensorData: MutableLiveData<ItemSensor> = MutableLiveData<ItemSensor>().apply { value = ItemSensor(DEFAULT_MIN, DEFAULT_MAX, 0) }
    private val dataChangedData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    /**************************
     * Properties
     *************************/
    val weakSensor : LiveData<ItemSensor> = weakSensorData
    val shockSensor : LiveData<ItemSensor> = shockSensorData
    val tiltSensor : LiveData<ItemSensor> = tiltSensorData
    val dataChanged : LiveData<Boolean> = dataChangedData

    /**************************
     * Events
     *************************/
    val command = SingleLiveEvent<SaveLoadResult>()
    val saveItemsDialog = SingleLiveEvent<Unit>()

    /**
     * The load starts as soon as the factory builds the ViewModel.
     */
    init {
        getSensors()
    }

    private fun getSensors() {
        // observeOn makes every LiveData write below happen on the UI scheduler. The doOnSubscribe
        // and doFinally steps toggle inProgress for the whole request.
        add(ID_SENSOR_SETTINGS, settingsInteractor.getSensors(deviceId)
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgress.value = true }
            .doFinally { inProgress.value = false }
            .subscribe({ sensors ->
                SLog.d(TAG, "[getSensors] succeed[%s]: %s", deviceId, sensors)
                origin = sensors.toSet()
                // Without this copy, a save with no edits would send an empty set.
                updated = origin.copy()
                // A sensor type missing from the response leaves that slider at its defaults.
                sensors.forEach { sensor ->
                    when (sensor) {
                        is SensorShockHigh -> {
                            shockSensorData.value = ItemSensor(sensor.min, sensor.max, sensor.value)
                        }
                        is SensorShockLow -> {
                            weakSensorData.value = ItemSensor(sensor.min, sensor.max, sensor.value)
                        }
                        is SensorTilt -> {
                            tiltSensorData.value = ItemSensor(sensor.min, sensor.max, sensor.value)
                        }
                    }
                }
            }, { error ->
                SLog.e(TAG, "[getSensors] failed[%s]: %s", deviceId, error)
                command.value = SaveLoadResult.Error(R.string.error_load_msg)
            })
        )
    }

    fun onWeakSensorValueChanged(seekBar: Any, progress: Int, fromUser: Boolean) {
        SLog.w(TAG, "[onWeakSensorValueChanged] progress: %s", progress)
        // The value is only replaced when it actually changes, so repeated callbacks with the same
        // progress don't rebuild updated.
        val weakSensorValue = weakSensorData.value
        if (weakSensorValue != null && weakSensorValue.value != progress) {
            weakSensorData.value = weakSensorValue.copy(value = progress)
            prepareSensorsData()
        }
        val shockSensorValue = shockSensorData.value
        // Keeps shock at or below weak. For example, with weak 5 and shock 8, moving weak to 3
        // also sets shock to 3.
        if (shockSensorValue != null && shockSensorValue.value > progress) {
            shockSensorData.value = shockSensorValue.copy(value = progress)
            prepareSensorsData()
        }
    }

    fun onShockSensorValueChanged(seekBar: Any, progress: Int, fromUser: Boolean) {
        SLog.w(TAG, "[onShockSensorValueChanged] progress: %s", progress)
        val shockSensorValue = shockSensorData.value
        if (shockSensorValue != null && shockSensorValue.value != progress) {
            shockSensorData.value = shockSensorValue.copy(value = progress)
            prepareSensorsData()
        }
        val weakSensorValue = weakSensorData.value
        // The mirror rule of the weak handler: with shock 4 and weak 2, moving shock to 6 raises
        // weak to 6.
        if (weakSensorValue != null && weakSensorValue.value < progress) {
            weakSensorData.value = weakSensorValue.copy(value = progress)
            prepareSensorsData()
        }
    }

    /**
     * Tilt has no coupling to the other sliders.
     */
    fun onTiltSensorValueChanged(seekBar: Any, progress: Int, fromUser: Boolean) {
        SLog.w(TAG, "[onTiltSensorValueChanged] progress: %s", progress)
        val tiltSensorValue = tiltSensorData.value
        if (tiltSensorValue != null && tiltSensorValue.value != progress) {
            tiltSensorData.value = tiltSensorValue.copy(value = progress)
            prepareSensorsData()
        }
    }

    fun save() {
        // Sends updated as varargs. On success it reports Success and leaves the screen; on
        // failure it stays put with an error message.
        add(ID_SENSOR_SAVE, settingsInteractor.setSensors(deviceId, *updated.toTypedArray())
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgress.value = true }
            .doFinally { inProgress.value = false }
            .subscribe({
                SLog.d(TAG, "[save] completed[%s]", deviceId)
                command.value = SaveLoadResult.Success
                navigator.navigateUp()
            }, { error ->
                SLog.e(TAG, "[save] failed[%s]: %s", deviceId, error)
                command.value = SaveLoadResult.Error(R.string.error_save_msg)
            })
        )
    }

    /**
     * Leaves without saving, which discards any edits.
     */
    fun onRestoreItems() {
        navigator.navigateUp()
    }

    fun onBackPressed() {
        // A null dataChanged counts as unchanged.
        if (dataChanged.value == true) {
            saveItemsDialog.call()
        } else {
            navigator.navigateUp()
        }
    }

    /**
     * The domain constructors take (value, min, max), while ItemSensor is built as (min, max,
     * value). The !! assumes all three LiveData still hold values, which their initial defaults
     * provide.
     */
    private fun prepareSensorsData() {
        updated = setOf(
            SensorShockHigh(shockSensor.value!!.value, shockSensor.value!!.min, shockSensor.value!!.max),
            SensorShockLow(weakSensor.value!!.value, weakSensor.value!!.min, weakSensor.value!!.max),
            SensorTilt(tiltSensor.value!!.value, tiltSensor.value!!.min, tiltSensor.value!!.max)
        )
        // This is a set comparison, so order is ignored. Dragging a slider back to its loaded
        // value clears the flag again.
        dataChangedData.value = updated != origin
    }
}

private const val TAG = "SettingsSensorsViewModel"

private const val DEFAULT_MIN = 0

/**
 * DEFAULT_MIN and DEFAULT_MAX only bound the sliders until real ranges arrive.
 */
private const val DEFAULT_MAX = 14

/**
 * These ids separate the load request from the save request when they are passed to add.
 */
private const val ID_SENSOR_SETTINGS = 1

private const val ID_SENSOR_SAVE = 2

/**
 * Copies each sensor into a new set, so origin and updated hold separate instances.
 */
private fun Set<Sensor>.copy(): Set<Sensor> {
    return map { it.copy() }.toSet()
}

/**
 * Inside each branch, the smart cast makes copy() resolve to the subtype's member, which wins over
 * this extension. Because the when needs no else, these three are every subtype of Sensor.
 */
private fun Sensor.copy(): Sensor =
    when (this) {
        is SensorShockLow -> copy()
        is SensorShockHigh -> copy()
        is SensorTilt -> copy()
    }
