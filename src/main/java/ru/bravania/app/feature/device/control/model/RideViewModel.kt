/*
 * Publishes a speed indicator for the selected device: each selected-device state is moved to the
 * UI scheduler and its geo data turned into a SpeedIndicator. It is visible only while the device
 * is moving and the UI config enables current speed, with text from the provider's km/h
 * formatting.
 */
package ru.bravania.app.feature.device.control.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.AppConfig
import ru.bravania.app.feature.device.control.ObdNameProvider
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.Geo
import ru.bravania.sdk.device.domain.model.GeoEmpty
import ru.bravania.sdk.device.domain.model.GeoImpl
import ru.bravania.sdk.device.domain.model.StateSelected

internal class RideViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val obdNameProvider: ObdNameProvider,
    private val appConfig: AppConfig,
    private val uiScheduler: Scheduler,
) : BaseViewModel() {

    /**
     * Starts from a default SpeedIndicator so observers have a value before any state arrives.
     */
    private val speedIndicatorInternal = MutableLiveData(SpeedIndicator())
    val speedIndicator: LiveData<SpeedIndicator> = speedIndicatorInternal

    init {
        observeState()
    }

    private fun observeState() {
        add(1, deviceInteractor.state
            .filter { it is StateSelected }
            .map { it as StateSelected }
            .observeOn(uiScheduler)
            .subscribe { applyGeo(geo = it.device.geo) })
    }

    private fun applyGeo(geo: Geo) {
        when (geo) {
            is GeoImpl -> speedIndicatorInternal.value = SpeedIndicator(
                isVisible = geo.isMoving && appConfig.uiConfig.currentSpeedVisible,
                text = obdNameProvider.formatSpeedKmh(speed = geo.speed))
            is GeoEmpty -> Unit
        }
    }
}
