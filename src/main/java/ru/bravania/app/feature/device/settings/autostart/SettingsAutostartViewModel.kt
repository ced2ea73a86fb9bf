/*
 * Loads one device's autostart settings, shows each as an editable LiveData item, and writes the
 * edited set back. Loading fills origin with what the device returned and updated with a copy,
 * then builds the view items from the result. Every edit replaces one item and calls
 * prepareAutostartData, which rebuilds updated from all current items and sets dataChanged by
 * comparing it with origin. save sends updated, and onBackPressed uses dataChanged to decide
 * whether to ask before leaving.
 */
package ru.bravania.app.feature.device.settings.autostart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.app.feature.device.settings.autostart.item.ItemAutostart
import ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartFloat
import ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartInt
import ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartNegativeInt
import ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SaveLoadResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.settings.domain.model.Autostart
import ru.bravania.sdk.settings.domain.model.AutostartByAlarm
import ru.bravania.sdk.settings.domain.model.AutostartByBattery
import ru.bravania.sdk.settings.domain.model.AutostartByBatteryDisabled
import ru.bravania.sdk.settings.domain.model.AutostartByBatteryEnabled
import ru.bravania.sdk.settings.domain.model.AutostartByTemperature
import ru.bravania.sdk.settings.domain.model.AutostartByTemperatureDisabled
import ru.bravania.sdk.settings.domain.model.AutostartByTemperatureEnabled
import ru.bravania.sdk.settings.domain.model.AutostartDuration
import ru.bravania.sdk.settings.domain.model.AutostartPeriodically
import ru.bravania.sdk.settings.domain.model.AutostartPeriodicallyDisabled
import ru.bravania.sdk.settings.domain.model.AutostartPeriodicallyEnabled
import ru.bravania.sdk.settings.domain.model.EngineRunDuration

private const val TAG = "SettingsAutostartViewModel"

internal class SettingsAutostartViewModel(
        private val deviceId: Long,
        private val settingsInteractor: SettingsInteractor,
        private val navigator: DeviceFeatureNavigator,
        private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Holds the loaded settings without the alarm one. prepareAutostartData reads it to decide
     * which kinds of setting belong in the result.
     */
    private var origin = setOf<Autostart>()
    /**
     * The set that save sends. Each edit rebuilds it through prepareAutostartData.
     */
    private var updated = setOf<Autostart>()

    private val dataChangedData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    private val inProgress: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Holds the committed run duration, which is what prepareAutostartData reads. The selection
     * the user is still making in the chooser lives in currentlySelectedDurationData.
     */
    private val durationData: MutableLiveData<ItemEngineRunDuration> = MutableLiveData<ItemEngineRunDuration>().apply { value = ItemEngineRunDuration.MINUTES_10 }
    /**
     * Starts equal to the committed duration. The minute buttons change only this value until
     * onDurationDoneClick copies it into durationData.
     */
    private val currentlySelectedDurationData: MutableLiveData<ItemEngineRunDuration> = MutableLiveData<ItemEngineRunDuration>().apply { value = durationData.value }
    private val alarmsData: MutableLiveData<ItemAutostart> = MutableLiveData<ItemAutostart>().apply { value = ItemAutostart(true) }
    /**
     * These are placeholder items shown until loading finishes. For a setting the device did not
     * return, getAutostart keeps the placeholder and copies it with isSet = false.
     */
    private val temperatureData: MutableLiveData<ItemAutostartNegativeInt> = MutableLiveData<ItemAutostartNegativeInt>().apply { value = ItemAutostartNegativeInt(true, false, 0, 0, 0, 3) }
    private val voltageData: MutableLiveData<ItemAutostartFloat> = MutableLiveData<ItemAutostartFloat>().apply { value = ItemAutostartFloat(true, false, 0.0f, 0.0f, 0.0f, 0.1f) }
    private val periodicData: MutableLiveData<ItemAutostartInt> = MutableLiveData<ItemAutostartInt>().apply { value = ItemAutostartInt(true, false, 0, 0, 0, 2) }

    val duration: LiveData<ItemEngineRunDuration> = durationData
    val currentlySelectedDuration: LiveData<ItemEngineRunDuration> = currentlySelectedDurationData
    val alarms: LiveData<ItemAutostart> = alarmsData
    val temperature: LiveData<ItemAutostartNegativeInt> = temperatureData
    val voltage: LiveData<ItemAutostartFloat> = voltageData
    val periodic: LiveData<ItemAutostartInt> = periodicData
    val progress: LiveData<Boolean> = inProgress
    val dataChanged: LiveData<Boolean> = dataChangedData

    /**
     * One-shot events. command carries the load or save result, and onSettingsNotSaved asks the
     * screen to confirm leaving with unsaved edits.
     */
    val command = SingleLiveEvent<SaveLoadResult>()
    val onSettingsNotSaved = SingleLiveEvent<Unit>()

    init {
        getAutostart(deviceId)
    }

    private fun getAutostart(deviceId: Long) {
        // Runs once from init. The results are keyed by class, which lets each kind be looked up
        // directly. The progress flag is set on subscribe and cleared in doFinally, so it goes
        // back to false after both success and error.
        add(2, settingsInteractor.getAutostarts(deviceId)
                .doOnSubscribe { SLog.d(TAG, "[getAutostart] subscribed: %s", deviceId) }
                .map { it.toMap() }
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgress.setDistinctValue(true) }
                .doFinally { inProgress.setDistinctValue(false) }
                .subscribe({
                    SLog.d(TAG, "[getAutostart] succeed[%s]: %s", deviceId, it)
                    // Alarm autostart is left out of origin, so it is never sent by save and never
                    // affects the change comparison. Its presence only sets isSet on the alarms
                    // item.
                    origin = it.values.filterNot { it is AutostartByAlarm }.toSet()
                    // updated starts out equal to origin, so until an edit makes the two differ, a
                    // save sends back what was loaded.
                    updated = copy(origin)
                    // If there is no duration entry, or the entry is not an AutostartDuration, the
                    // duration falls back to ten minutes.
                    durationData.value = ((it[AutostartDuration::class] as? AutostartDuration)?.duration ?: EngineRunDuration.MINUTES_10).mapToView()
                    currentlySelectedDurationData.value = durationData.value
                    alarmsData.value = alarms.value?.copy(isSet = it.containsKey(AutostartByAlarm::class))
                    // If there is no temperature entry, the current item is kept and marked isSet
                    // = false. The same rule applies to voltage and periodic below.
                    temperatureData.value = it[AutostartByTemperature::class]?.getTemperatureValue() ?: temperature.value?.copy(isSet = false)
                    voltageData.value = it[AutostartByBattery::class]?.getVoltageValue() ?: voltage.value?.copy(isSet = false)
                    periodicData.value = it[AutostartPeriodically::class]?.getPeriodicValue() ?: periodic.value?.copy(isSet = false)
                },
                        { SLog.e(TAG, "[getAutostart] failed[%s]: %s", deviceId, it)
                            command.value = SaveLoadResult.Error(ru.bravania.app.R.string.error_load_msg) })
        )
    }

    fun save() {
        // Sends every element of updated. On success it emits Success and leaves the screen. On
        // error it emits an Error message and stays.
        add(3, settingsInteractor.setAutostarts(deviceId, *updated.toTypedArray())
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgress.setDistinctValue(true) }
                .doFinally { inProgress.setDistinctValue(false) }
                .subscribe({
                    SLog.d(TAG, "[save] completed[%s]", deviceId)
                    command.value = SaveLoadResult.Success
                    navigator.navigateUp()
                },
                        { SLog.e(TAG, "[save] failed[%s]: %s", deviceId, it)
                            command.value = SaveLoadResult.Error(ru.bravania.app.R.string.error_save_msg) })
        )
    }

    private fun prepareAutostartData() {
        // The !! checks rely on the four items already holding values, which the field
        // initializers give them.
        val autostartDuration = AutostartDuration(duration.value!!.mapToDomain())

        val itemTemperature = temperature.value!!
        // enabled only chooses between the Enabled and Disabled subtype. Both receive the same
        // value, min and max, so switching a setting off and on keeps its numbers.
        val autostartTemperature: AutostartByTemperature =
                if (itemTemperature.enabled) AutostartByTemperatureEnabled(itemTemperature.value, itemTemperature.min, itemTemperature.max)
                else AutostartByTemperatureDisabled(itemTemperature.value, itemTemperature.min, itemTemperature.max)

        val itemBattery = voltage.value!!
        val autostartBattery: AutostartByBattery =
                if (itemBattery.enabled) AutostartByBatteryEnabled(itemBattery.value, itemBattery.min, itemBattery.max)
                else AutostartByBatteryDisabled(itemBattery.value, itemBattery.min, itemBattery.max)

        val itemPeriodic = periodic.value!!
        val autostartPeriodically: AutostartPeriodically =
                if (itemPeriodic.enabled) AutostartPeriodicallyEnabled(itemPeriodic.value, itemPeriodic.min, itemPeriodic.max)
                else AutostartPeriodicallyDisabled(itemPeriodic.value, itemPeriodic.min, itemPeriodic.max)

        // Only the kinds of autostart present in the loaded settings are sent back
        val result: MutableSet<Autostart> = mutableSetOf()

        // Example: if the device returned only duration and temperature, updated holds just those
        // two. Voltage and periodic edits are then neither sent nor counted as changes.
        if (origin.any { it is AutostartDuration }) {
            result.add(autostartDuration)
        }

        if (origin.any { it is AutostartByTemperature }) {
            result.add(autostartTemperature)
        }

        if (origin.any { it is AutostartByBattery }) {
            result.add(autostartBattery)
        }

        if (origin.any { it is AutostartPeriodically }) {
            result.add(autostartPeriodically)
        }

        updated = result
        // This is set equality. Switching an item off and back on clears the flag only if the
        // rebuilt objects equal the loaded ones.
        dataChangedData.value = (updated != origin)
    }

    /**
     * The progress check ignores callbacks at the position already stored, so the item and updated
     * are rebuilt only when the position really changes. moveTo turns the slider position into a
     * new item.
     */
    fun onTemperatureValueChanged(seekBar: Any, progress: Int, fromUser: Boolean) {
        SLog.w(TAG, "[onTemperatureValueChanged] progress: %s", progress)
        temperatureData.value?.let {
            if (it.progress != progress) {
                temperatureData.value = it.moveTo(progress)
                prepareAutostartData()
            }
        }
    }

    /**
     * Works like the temperature handler, and also logs the new item.
     */
    fun onVoltageValueChanged(seekBar: Any, progress: Int, fromUser: Boolean) {
        SLog.w(TAG, "[onVoltageValueChanged] progress: %s", progress)
        voltageData.value?.let {
            if (it.progress != progress) {
                val newValue = it.moveTo(progress)
                SLog.v(TAG, "[onVoltageValueChanged] newValue: %s", newValue)
                voltageData.value = newValue
                prepareAutostartData()
            }
        }
    }

    /**
     * Works like the temperature handler, for the periodic item.
     */
    fun onPeriodicValueChanged(seekBar: Any, progress: Int, fromUser: Boolean) {
        SLog.w(TAG, "[onPeriodicValueChanged] progress: %s", progress)
        periodicData.value?.let {
            if (it.progress != progress) {
                periodicData.value = it.moveTo(progress)
                prepareAutostartData()
            }
        }
    }

    /**
     * Changes only the pending selection. durationData, updated and dataChanged stay as they are
     * until onDurationDoneClick.
     */
    fun onTenMinutesClick() {
        currentlySelectedDurationData.value = ItemEngineRunDuration.MINUTES_10
    }

    fun onTwentyMinutesClick() {
        currentlySelectedDurationData.value = ItemEngineRunDuration.MINUTES_20
    }

    fun onThirtyMinutesClick() {
        currentlySelectedDurationData.value = ItemEngineRunDuration.MINUTES_30
    }

    fun onInfiniteMinutesClick() {
        currentlySelectedDurationData.value = ItemEngineRunDuration.INFINITE
    }

    /**
     * Commits the pending selection and recomputes updated and dataChanged. Without this call a
     * duration change would not be saved.
     */
    fun onDurationDoneClick() {
        durationData.value = currentlySelectedDuration.value
        prepareAutostartData()
    }

    /**
     * Flips enabled and keeps the value, then recomputes so that the Enabled or Disabled subtype
     * follows the switch.
     */
    fun onTemperatureClick() {
        val item = temperature.value!!
        temperatureData.value = item.copy(enabled = !item.enabled)
        prepareAutostartData()
    }

    fun onVoltageClick() {
        val item = voltage.value!!
        voltageData.value = item.copy(enabled = !item.enabled)
        prepareAutostartData()
    }

    fun onPeriodicClick() {
        val item = periodic.value!!
        periodicData.value = item.copy(enabled = !item.enabled)
        prepareAutostartData()
    }

    /**
     * With unsaved edits this fires onSettingsNotSaved and stays on the screen. Otherwise it
     * leaves right away.
     */
    fun onBackPressed() {
        if (dataChanged.value == true) onSettingsNotSaved.call() else navigator.navigateUp()
    }

    /**
     * Leaves without calling save, so the edits in updated are never sent.
     */
    fun onRestoreSettings() {
        navigator.navigateUp()
    }

}
