/*
 * Builds the map screen's view model from dependencies injected through the constructor. create
 * accepts only MapViewModel and throws IllegalArgumentException for any other requested class.
 * Besides passing the injected objects through, it supplies a lambda that turns an ItemPrecision
 * into display text. The lambda picks a kilometre or mile string resource by the item's unit
 * option and fills in the item's text value.
 */
package ru.bravania.app.feature.device.map

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.common.StatusTypeTextProvider
import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.map.model.ItemPrecision
import ru.bravania.app.feature.device.map.model.MapState
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.maps.domain.MapsInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor

class MapViewModelFactory @Inject constructor(
        private val mapState: MapState,
        private val application: Application,
        private val navigator: DeviceFeatureNavigator,
        private val deviceInteractor: DeviceInteractor,
        private val settingsInteractor: SettingsInteractor,
        private val appSettingsInteractor: AppSettingsInteractor,
        private val vehiclesInteractor: VehiclesInteractor,
        private val mapsInteractor: MapsInteractor,
        private val dayNameProvider: DayNameProvider,
        private val statusTypeTextProvider: StatusTypeTextProvider,
        private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return when {

            // isAssignableFrom is true for MapViewModel itself and for any supertype of it. The
            // cast to T is unchecked.
            modelClass.isAssignableFrom(MapViewModel::class.java) -> {

                MapViewModel(
                        mapState,
                        navigator,
                        deviceInteractor,
                        settingsInteractor,
                        appSettingsInteractor,
                        vehiclesInteractor,
                        mapsInteractor,
                        dayNameProvider,
                        statusTypeTextProvider,
                        { itemPrecision: ItemPrecision ->
                            when (itemPrecision.userOption) {
                                // For a KM option the precision string resource is formatted with
                                // textValue as its argument. An ML option uses the miles_precision
                                // resource instead, with the same argument.
                                UnitType.KM -> application.getString(R.string.precision, itemPrecision.textValue)
                                UnitType.ML -> application.getString(R.string.miles_precision, itemPrecision.textValue)
                            }
                        },
                        uiScheduler) as T
            }

            else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }

    }
}
