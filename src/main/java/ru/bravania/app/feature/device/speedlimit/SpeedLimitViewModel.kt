/*
 * Loads, converts and saves two limits for each device, the above-average speed and the overspeed,
 * and gives them to the dialogs as picker ranges and labels. Selecting a new device clears the
 * known units, subscribes to that device's units and fetches its limits. The settings layer holds
 * limits in km/h. createSpeedLimits turns them into picker indexes scaled by a step per unit, and
 * the setters and unit switches turn indexes back into km/h before writing. Each RxJava result
 * moves to uiScheduler before any LiveData is set, and each subscription is passed to add with an
 * ID constant.
 */
package ru.bravania.app.feature.device.speedlimit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import kotlin.math.roundToInt
import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.map.model.SpeedLimit
import ru.bravania.app.feature.device.settings.units.UnitsMapper
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined
import ru.bravania.sdk.settings.domain.SettingsInteractor

private const val TAG = "SpeedLimitViewModel"
private const val VALUE_OVERSPEED_DEFAULT = 90
private const val VALUE_SPEED_ABOVE_AVG_DEFAULT = 60

/**
 * Each picker index times the step gives its label, so km/h index 18 shows 90.
 */
private const val SPEED_STEP_KMH = 5
private const val SPEED_STEP_MH = 1

private const val MIN_SPEED_VALUE_KMH = 1
/**
 * The MAX values are the overspeed picker's top index; with the steps, that is 250 km/h or 155
 * mph.
 */
private const val MAX_SPEED_VALUE_KMH = 50

private const val MIN_SPEED_VALUE_MH = 1
private const val MAX_SPEED_VALUE_MH = 155

/**
 * Converted km/h values are rounded to this multiple so that they fall on the km/h picker's step.
 */
private const val KMH_ROUND_VALUE = 5

/**
 * Keys passed to add with each subscription, one for each kind of request.
 */
private const val ID_GET_DEVICE_ID = 1
private const val ID_SET_OVERSPEED = 2
private const val ID_SET_SPEED_ABOVE_AVG = 3
private const val ID_OBSERVE_UNITS = 4
private const val ID_GET_SPEED_LIMITS = 5
private const val ID_UPDATE_SPEED_LIMITS = 6

// round to the nearest multiple of num
// Example: 63.0, 5 -> 65
internal fun Double.roundToMultipleOf(num: Int) = (this / num).roundToInt() * num


class SpeedLimitViewModel(
        private val deviceInteractor: DeviceInteractor,
        private val settingsInteractor: SettingsInteractor,
        private val uiScheduler: Scheduler
) : BaseViewModel() {

    val speedLimitVisible: LiveData<Boolean>
        get() = speedLimitVisibleInternal
    val speedLimit: LiveData<SpeedLimit>
        get() = speedLimitInternal
    val inProgress: LiveData<Boolean>
        get() = inProgressInternal

    /**
     * Fired by both onDoneClick and onCancelClick; the dialogs dismiss when it fires.
     */
    val closeDialog = SingleLiveEvent<Unit>()

    /**
     * Id of the selected device, or null when none is selected; new selections are compared with
     * it so that repeated states for the same device do not reload.
     */
    private var deviceId: Long? = null
    private val speedLimitInternal = MutableLiveData<SpeedLimit>()
    private val speedLimitVisibleInternal = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Units the limits are shown in. It is null until the first units arrive for a device, and it
     * is set when a fetch starts or a conversion write succeeds.
     */
    private val measureUnitsInternal = MutableLiveData<UnitType>()
    /**
     * Last values passed to the value-changed callbacks; onDoneClick sends these values, not the
     * ones in speedLimit.
     */
    private val speedAboveAvgInternal = MutableLiveData<Int>()
    private val overSpeedInternal = MutableLiveData<Int>()
    /**
     * True while a write is running; it is set through setDistinctValue.
     */
    private val inProgressInternal = MutableLiveData<Boolean>()

    init {
        observeDeviceState()
    }

    /**
     * Idle, undefined and empty states clear deviceId and leave the limits as they are. A selected
     * device with a new id resets units to null, starts observing its units and fetches its limits
     * in the current units, falling back to KM. The result of the when is assigned only after this
     * block runs, so the id check compares against the previous device.
     */
    private fun observeDeviceState() {
        add(ID_GET_DEVICE_ID, deviceInteractor.state.observeOn(uiScheduler)
                .subscribe { state: State ->
                    deviceId = when (state) {
                        is StateIdle, is StateUndefined, is StateEmpty -> null
                        is StateSelected -> {
                            val device = state.device
                            if (deviceId != device.id) {
                                measureUnitsInternal.value = null
                                observeUnits(device)
                                getSpeedLimits(device, measureUnitsInternal.value ?: UnitType.KM)
                            }
                            device.id
                        }
                    }
                })
    }

    private fun observeUnits(device: Device) {
        // The stored units come first and then each later change, because concatWith waits for the
        // first source to finish; errors are only logged, which ends this subscription.
        add(ID_OBSERVE_UNITS, settingsInteractor.getUnits(device.id).toFlowable()
                .concatWith(settingsInteractor.observeUnits(device.id))
                .observeOn(uiScheduler)
                .map { UnitsMapper.mapToView(it) }
                .map { it.unit }
                .doOnNext { SLog.v(TAG, "[observeUnits] onNext units: %s", it) }
                .subscribe(
                        { units -> updateLimitsIfNeeded(device, units) },
                        { throwable -> SLog.e(TAG, "[observeUnits] failed: %s", throwable) }
                ))
    }

    /**
     * Does nothing when the units equal the current ones. When limits and the previous units are
     * known, it converts the shown values to km/h and writes them; otherwise it fetches the limits
     * in the new units. Example, mph to km/h: a shown 37 becomes 37 / 0.62137119 = 59.5, which
     * rounds to the multiple 60.
     */
    private fun updateLimitsIfNeeded(device: Device, units: UnitType) {
        if (units != measureUnitsInternal.value) {
            val limit = speedLimitInternal.value

            if (limit != null && measureUnitsInternal.value != null) {
                val newAboveAvg = when (units) {
                    // With only two units, switching to miles means the previous units were km/h,
                    // so the shown value is already the km/h value to store.
                    UnitType.ML -> limit.displayedSpeedAboveAvg
                    UnitType.KM -> (limit.displayedSpeedAboveAvg / MI_FACTOR).roundToMultipleOf(KMH_ROUND_VALUE)
                }

                val newOverSpeed = when (units) {
                    UnitType.ML -> limit.displayedOverSpeed
                    UnitType.KM -> (limit.displayedOverSpeed / MI_FACTOR).roundToMultipleOf(KMH_ROUND_VALUE)
                }

                updateSpeedLimits(
                        device.id,
                        ru.bravania.sdk.settings.domain.model.SpeedLimit(newAboveAvg, newOverSpeed),
                        units
                )
            } else {
                // Limits have not loaded yet, or the previous unit is unknown, so they are fetched
                // in the new units instead of converted.
                getSpeedLimits(device, units)
                // Set right after the fetch is started, so a repeat of the same units is ignored
                // even if that fetch fails.
                measureUnitsInternal.value = units
            }
        }
    }

    /**
     * Builds both pickers from km/h values. Example in km/h with 63 and 92: 63 rounds to 65, index
     * 13, and 92 rounds to 90, index 18. The above-average picker then spans 1..18 and the
     * overspeed picker 13..50 with labels 65..250, so neither limit can be picked past the other.
     * In mph, 60 km/h becomes 60 × 0.62137119 = 37.3, index 37.
     */
    private fun createSpeedLimits(limit: ru.bravania.sdk.settings.domain.model.SpeedLimit, units: UnitType): SpeedLimit {
        val speedStep = when (units) {
            UnitType.ML -> SPEED_STEP_MH
            UnitType.KM -> SPEED_STEP_KMH
        }

        // A null setting falls back to 60 or 90 km/h.
        val domainOffsetAboveAvg = limit.speedAboveAvg ?: ABOVE_AVG_DEFAULT
        val viewOffsetAboveAvg = when (units) {
            UnitType.ML -> (domainOffsetAboveAvg * MI_FACTOR).roundToInt()
            UnitType.KM -> domainOffsetAboveAvg.roundToMultipleOf(KMH_ROUND_VALUE)
        }
        // Integer division; in km/h the value is already a multiple of 5, so nothing is lost, and
        // in mph the step is 1.
        val exposedOffsetAboveAvg = viewOffsetAboveAvg / speedStep

        val domainOffsetOverSpeed = limit.overSpeed ?: OVER_SPEED_DEFAULT
        val viewOffsetOverSpeed = when (units) {
            UnitType.ML -> (domainOffsetOverSpeed * MI_FACTOR).roundToInt()
            UnitType.KM -> domainOffsetOverSpeed.roundToMultipleOf(KMH_ROUND_VALUE)
        }
        val exposedOffsetOverSpeed = viewOffsetOverSpeed / speedStep

        val speedLimitMax = when (units) {
            UnitType.ML -> MAX_SPEED_VALUE_MH
            UnitType.KM -> MAX_SPEED_VALUE_KMH
        }

        val aboveAvgMin = 1
        val aboveAvgMax = exposedOffsetOverSpeed
        // The labels start at index 1 and run to aboveAvgMax + 1, each label being its index times
        // the step.
        val aboveAvgValues = validateValues(
                aboveAvgMin,
                aboveAvgMax + 1,
                speedStep
        )

        val overSpeedMin = exposedOffsetAboveAvg
        val overSpeedMax = speedLimitMax
        val overSpeedValues = validateValues(
                overSpeedMin,
                (overSpeedMax - overSpeedMin) + 1,
                speedStep
        )

        // The third and eighth arguments are speeds in display units; the fourth and ninth are
        // picker indexes.
        return SpeedLimit(
                aboveAvgMin,
                aboveAvgMax,
                exposedOffsetAboveAvg * speedStep,
                exposedOffsetAboveAvg,

                aboveAvgValues,

                overSpeedMin,
                overSpeedMax,
                exposedOffsetOverSpeed * speedStep,
                exposedOffsetOverSpeed,

                overSpeedValues,

                units
        )
    }

    /**
     * Builds valuesCount labels starting at minValue; for 13, 38 and 5 they run "65", "70" …
     * "250". A count of zero gives an empty array, and a negative count throws.
     */
    private fun validateValues(minValue: Int, valuesCount: Int, step: Int): Array<String> {
        return Array(valuesCount) { i -> ((minValue + i) * step).toString() }
    }

    /**
     * Writes both limits in one merged request when the units switch. Units and limits change only
     * after both writes complete, so after a failure the next emission of the same units tries the
     * conversion again. inProgress stays true from subscription until completion or error.
     */
    private fun updateSpeedLimits(
            deviceId: Long,
            limit: ru.bravania.sdk.settings.domain.model.SpeedLimit,
            units: UnitType) {
        add(ID_UPDATE_SPEED_LIMITS, settingsInteractor.setOverSpeed(deviceId, limit)
                .mergeWith(settingsInteractor.setSpeedAboveAvg(deviceId, limit))
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.v(TAG, "[updateSpeedLimits] deviceId: %s, limit: %s", deviceId, limit) }
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doOnComplete { SLog.v(TAG, "[updateSpeedLimits] completed") }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                        {
                            measureUnitsInternal.value = units
                            speedLimitInternal.value = createSpeedLimits(limit, units)
                        },
                        { throwable -> SLog.e(TAG, "[updateSpeedLimits] failed: %s", throwable) }
                ))
    }

    /**
     * value is treated as a picker index: it and the current speedAboveAvg are multiplied by the
     * step, and mph results are converted to km/h. Example in mph: 56 becomes 56 / 0.62137119 =
     * 90.1, stored as 90. A value equal to the shown overSpeed sends nothing. On success the
     * pickers are rebuilt from the km/h values that were sent.
     */
    private fun setOverSpeedLimit(deviceId: Long, value: Int, units: UnitType) {
        val factor = when (units) {
            UnitType.ML -> SPEED_STEP_MH
            UnitType.KM -> SPEED_STEP_KMH
        }

        val reportedAboveAvg = speedLimitInternal.value?.speedAboveAvg ?: ABOVE_AVG_DEFAULT
        val reportedOverSpeed = speedLimit.value?.overSpeed

        // do not send duplicate
        if (reportedOverSpeed == null || value != reportedOverSpeed) {
            val limit = when (units) {
                UnitType.ML -> convertToKm(
                        reportedAboveAvg * factor,
                        value * factor
                )
                UnitType.KM -> ru.bravania.sdk.settings.domain.model.SpeedLimit(
                        reportedAboveAvg * factor,
                        value * factor
                )
            }

            add(ID_SET_OVERSPEED, settingsInteractor.setOverSpeed(deviceId, limit)
                    .observeOn(uiScheduler)
                    .doOnSubscribe { SLog.v(TAG, "[setOverSpeedLimit] deviceId: %s, speed: %s", deviceId, limit.overSpeed) }
                    .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                    .doFinally { inProgressInternal.setDistinctValue(false) }
                    .doOnComplete { SLog.v(TAG, "[setOverSpeedLimit] completed") }
                    .subscribe(
                            { speedLimitInternal.value = createSpeedLimits(limit, units) },
                            { throwable -> SLog.e(TAG, "[setOverSpeedLimit] failed: %s", throwable) }
                    ))
        }
    }

    /**
     * Works like setOverSpeedLimit with the roles swapped: value becomes the above-average speed,
     * the current overSpeed or 90 fills the other field, and only setSpeedAboveAvg is called.
     */
    private fun setAboveAvgSpeedLimit(deviceId: Long, value: Int, units: UnitType) {
        val factor = when (units) {
            UnitType.ML -> SPEED_STEP_MH
            UnitType.KM -> SPEED_STEP_KMH
        }

        val reportedOverSpeed = speedLimitInternal.value?.overSpeed ?: OVER_SPEED_DEFAULT
        val reportedAboveAvg = speedLimit.value?.speedAboveAvg

        // do not send duplicate
        if (reportedAboveAvg == null || value != reportedAboveAvg) {
            val limit = when (units) {
                UnitType.ML -> convertToKm(
                        value * factor,
                        reportedOverSpeed * factor
                )
                UnitType.KM -> ru.bravania.sdk.settings.domain.model.SpeedLimit(
                        value * factor,
                        reportedOverSpeed * factor
                )
            }

            add(ID_SET_SPEED_ABOVE_AVG, settingsInteractor.setSpeedAboveAvg(deviceId, limit)
                    .observeOn(uiScheduler)
                    .doOnSubscribe { SLog.v(TAG, "[setAboveAvgSpeedLimit] deviceId: %s, speed: %s", deviceId, limit.speedAboveAvg) }
                    .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                    .doFinally { inProgressInternal.setDistinctValue(false) }
                    .doOnComplete { SLog.v(TAG, "[setAboveAvgSpeedLimit] completed") }
                    .subscribe(
                            { speedLimitInternal.value = createSpeedLimits(limit, units) },
                            { throwable -> SLog.e(TAG, "[setAboveAvgSpeedLimit] failed: %s", throwable) }
                    ))
        }
    }

    /**
     * Converts two mph speeds to km/h, rounding each to a whole number rather than to the km/h
     * step; 37 and 56 become 60 and 90.
     */
    private fun convertToKm(speedAboveAvg: Int, overSpeed: Int): ru.bravania.sdk.settings.domain.model.SpeedLimit {
        val aboveAvg = (speedAboveAvg / MI_FACTOR).roundToInt()
        val over = (overSpeed / MI_FACTOR).roundToInt()
        return ru.bravania.sdk.settings.domain.model.SpeedLimit(aboveAvg, over)
    }

    /**
     * For a shared device the limits section is hidden and no request is made. Otherwise the
     * section stays hidden while loading and is shown on success; a failed load leaves it hidden
     * and speedLimit unchanged.
     */
    private fun getSpeedLimits(device: Device, units: UnitType) {
        if (device.shared == Shared.TRUE) {
            speedLimitVisibleInternal.value = false
            return
        }

        add(ID_GET_SPEED_LIMITS, settingsInteractor.getSpeedLimits(device.id)
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.v(TAG, "[getSpeedLimits] deviceId: %s", device.id) }
                .doOnSubscribe { speedLimitVisibleInternal.value = false }
                .doOnSuccess { SLog.v(TAG, "[getSpeedLimits] limits: %s", it) }
                .doOnSuccess { speedLimitVisibleInternal.value = true }
                .subscribe(
                        { speedLimitInternal.value = createSpeedLimits(it, units) },
                        { throwable -> SLog.e(TAG, "[getSpeedLimits] failed: %s", throwable) }
                ))
    }

    /**
     * Only stores the value; onDoneClick reads it later.
     */
    fun onSpeedAboveAvgValueChanged(newValue: Int) {
        speedAboveAvgInternal.value = newValue
    }

    fun onOverSpeedValueChanged(newValue: Int) {
        overSpeedInternal.value = newValue
    }

    /**
     * Closes the dialog before saving, so closing does not wait for the write. Nothing is sent
     * when no device is selected, the units are unknown, or no value was stored for the chosen
     * type.
     */
    fun onDoneClick(type: SpeedDialogType) {
        closeDialog.call()

        val id = deviceId
        val units = measureUnitsInternal.value

        if (id != null && units != null) {
            when (type) {
                SpeedDialogType.SPEED_ABOVE_AVG -> speedAboveAvgInternal.value?.let {
                    setAboveAvgSpeedLimit(id, it, units)
                }
                SpeedDialogType.OVERSPEED -> overSpeedInternal.value?.let {
                    setOverSpeedLimit(id, it, units)
                }
            }
        }
    }

    /**
     * Only closes the dialog; values stored earlier are kept, and a later Done can send them.
     */
    fun onCancelClick() {
        closeDialog.call()
    }

    /**
     * The default values are in km/h and are used when settings return null.
     */
    companion object {
        private const val TAG = "SpeedLimitViewModel"
        private const val ABOVE_AVG_DEFAULT = 60
        private const val OVER_SPEED_DEFAULT = 90

        // Miles per kilometre
        private const val MI_FACTOR = 0.62137119
    }
}

/**
 * Int form of the rounding: 92 and 88 both give 90 with a multiple of 5.
 */
internal fun Int.roundToMultipleOf(multiple: Int): Int = toDouble().roundToMultipleOf(multiple)
