/*
 * Exposes the selected device's reeds as a list of view items and forwards navigation requests. On
 * creation it subscribes to the interactor's state stream and keeps only selected-device states
 * that carry a concrete reed list. It sorts that list by number, maps each domain reed to view
 * types and publishes the result into LiveData on the UI scheduler. Temperature and voltage fall
 * back to empty variants when the domain value is not a concrete reading.
 */
package ru.bravania.app.feature.device.settings.reed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Battery
import ru.bravania.sdk.device.domain.model.BatteryImpl
import ru.bravania.sdk.device.domain.model.BatteryValue
import ru.bravania.sdk.device.domain.model.BatteryValueVolt
import ru.bravania.sdk.device.domain.model.ReedListImpl
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.Temperature
import ru.bravania.sdk.device.domain.model.TemperatureImpl
import ru.bravania.sdk.device.domain.model.Reed as ReedData
import ru.bravania.sdk.device.domain.model.ReedState as ReedStateData

internal class ReedViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Starts as an empty list so observers get a value before the first state arrives.
     */
    private val reedListInternal = MutableLiveData<List<Reed>>().apply { value = emptyList() }
    val reedList: LiveData<List<Reed>>
        get() = reedListInternal

    init {
        // Subscribes as soon as the view model exists, before any view observes.
        getReed()
    }

    private fun getReed() {
        // Filtered-out states leave the list at its last value rather than clearing it. An error
        // is only logged and ends the stream, so the list stops updating after it.
        add(
            1,
            deviceInteractor.state
                .observeOn(uiScheduler)
                .filter { it is StateSelected }
                .map { it as StateSelected }
                .map { state -> state.device.reedList }
                .filter { impl -> impl is ReedListImpl }
                .map { it as ReedListImpl }
                .map { impl -> impl.reedList.sortedBy { reed -> reed.num } }
                .map { mapToView(it) }
                .subscribe(
                    { res -> reedListInternal.value = res },
                    { exception -> SLog.e("ReedViewModel", "[getReed] failed: %s", exception) }
                )
        )
    }

    fun onInfoClick() = navigator.navigateToReedInstruction()

    fun onBackPressed() = navigator.navigateUp()

    /**
     * Keeps the incoming order, for example reeds numbered 3 and 1 arrive sorted as 1, 3 and stay
     * that way.
     */
    private fun mapToView(reedList: List<ReedData>): List<Reed> =
        reedList.map { reed ->
            Reed(
                temp = mapToView(reed.temp),
                number = reed.num,
                state = mapToView(reed.state),
                name = reed.name,
                alarm = mapToView(reed.alarm),
                voltage = mapToView(reed.voltage)
            )
        }

    private fun mapToView(temp: Temperature): ReedTemp =
        when (temp) {
            is TemperatureImpl -> ReedTempImpl(temp.value)
            else -> ReedTempEmpty
        }

    /**
     * Only a concrete battery reading in volts yields a voltage; any other kind is shown as empty.
     */
    private fun mapToView(battery: Battery): ReedVoltage =
        when (battery) {
            is BatteryImpl -> mapToView(battery.value) ?: ReedVoltageEmpty
            else -> ReedVoltageEmpty
        }

    private fun mapToView(batteryValue: BatteryValue): ReedVoltage =
        when (batteryValue) {
            is BatteryValueVolt -> ReedVoltageImpl(batteryValue.value)
            else -> ReedVoltageEmpty
        }


    private fun mapToView(reedState: ReedStateData): ReedState =
        ReedState(
            connect = reedState.connect,
            open = reedState.open,
            move = reedState.move
        )
}
