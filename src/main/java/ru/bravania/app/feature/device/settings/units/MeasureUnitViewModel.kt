/*
 * Loads a device and its unit settings together and exposes the mileage, its display text, the
 * chosen unit and a progress flag as LiveData for the units screen. Both the first load and every
 * unit change rebuild the text through convertUnits from the latest mileage and UnitInfo. A failed
 * load leaves the screen; a failed unit change only logs and keeps the old state.
 */
package ru.bravania.app.feature.device.settings.units

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.zipWith
import kotlin.math.roundToInt
import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.Mileage
import ru.bravania.sdk.device.domain.model.MileageEmpty
import ru.bravania.sdk.device.domain.model.MileageImpl
import ru.bravania.sdk.device.domain.model.TelemetryEmpty
import ru.bravania.sdk.device.domain.model.TelemetryImpl
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.settings.domain.model.Unit
import ru.bravania.sdk.settings.domain.model.UnitsData

class MeasureUnitViewModel(
    private val deviceId: Long,
    private val settingsInteractor: SettingsInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val inProgressInternal = MutableLiveData<Boolean>()
    private val mileageValueInternal = MutableLiveData<Int>()
    private val mileageTextInternal = MutableLiveData<String>()
    private val unitInfoInternal = MutableLiveData<UnitInfo>()

    val inProgress: LiveData<Boolean> = inProgressInternal
    val mileageValue: LiveData<Int> = mileageValueInternal
    val mileageText: LiveData<String> = mileageTextInternal
    val unitInfo: LiveData<UnitInfo> = unitInfoInternal

    /**
     * Defaults are set before the load so observers get values at once and the non-null assertions
     * in onConverterClick hold before the load finishes.
     */
    init {
        inProgressInternal.value = false
        mileageValueInternal.value = 0
        mileageTextInternal.value = ""
        unitInfoInternal.value = UnitInfo(UnitType.KM, false)
        getDevice()
    }

    private fun getDevice() {
        // zipWith waits for both the device and its units and emits them as a Pair; an error from
        // either source logs and navigates up.
        add(
            1,
            deviceInteractor.getDevice(deviceId)
                .zipWith(settingsInteractor.getUnits(deviceId))
                .observeOn(uiScheduler)
                .doOnSuccess { SLog.d(TAG, "[getDevice] state: %s", it) }
                .subscribe({ applyDevice(it.first, it.second) }, {
                    SLog.e(TAG, "[getDevice] failed")
                    navigator.navigateUp()
                })
        )
    }

    private fun applyDevice(device: Device, units: UnitsData) {
        val info = UnitsMapper.mapToView(units)
        unitInfoInternal.value = info

        // Missing telemetry and missing mileage both count as 0, and 0 is shown as empty text
        // rather than "0".
        val mileage = when (val telemetry = device.telemetry) {
            is TelemetryEmpty -> 0
            is TelemetryImpl -> when (val mileage: Mileage = telemetry.mileage) {
                is MileageEmpty -> 0
                is MileageImpl -> mileage.mileage
            }
        }
        mileageValueInternal.value = mileage
        mileageTextInternal.value = if (mileage == 0) "" else convertUnits(mileage, info)
    }

    fun setUnits(unitInfo: UnitInfo) {
        val unit = when (unitInfo.unit) {
            UnitType.KM -> Unit.KM
            UnitType.ML -> Unit.ML
        }
        // inProgress is raised on subscribe and cleared in doFinally, after observeOn, so it is
        // reset on uiScheduler after success or failure alike.
        add(
            2,
            settingsInteractor.setUnits(deviceId, UnitsData(unit, unitInfo.convert))
                .doOnSubscribe { SLog.d(TAG, "[setUnits] units[%s]: %s", deviceId, unit) }
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .observeOn(uiScheduler)
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe({
                    SLog.d(TAG, "[setUnits] completed [%s]: %s", deviceId, unit)
                    // UnitInfo is stored only after setUnits succeeds, so on failure the screen
                    // keeps the previous unit and conversion.
                    unitInfoInternal.value = unitInfo
                    val mileage = mileageValueInternal.value ?: 0
                    mileageTextInternal.value = if (mileage == 0) "" else convertUnits(mileage, unitInfo)
                }, {
                    SLog.e(TAG, "[setUnits] failed: %s, order= %s", deviceId, unit)
                })
        )
    }

    /**
     * Flips only the convert flag and sends it through setUnits; the view changes only when that
     * call succeeds.
     */
    fun onConverterClick() = setUnits(unitInfoInternal.value!!.copy(convert = !unitInfoInternal.value!!.convert))

    /**
     * Without convert the raw mileage is shown; with convert, KM divides and ML multiplies by the
     * rate: 100 with KM gives 100 / 0.62137119 ≈ 160.93, shown as "161", and with ML ≈ 62.14,
     * shown as "62".
     */
    private fun convertUnits(mileage: Int, unitInfo: UnitInfo): String {
        val isKm = unitInfo.unit == UnitType.KM
        val result = when {
            !unitInfo.convert -> mileage
            isKm -> (mileage / MILE_CONVERT_RATE).roundToInt()
            else -> (mileage * MILE_CONVERT_RATE).roundToInt()
        }
        return result.toString()
    }

    companion object {
        private const val TAG = "MeasureUnitViewModel"
        private const val MILE_CONVERT_RATE: Double = 0.62137119
    }
}
