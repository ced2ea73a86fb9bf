/*
 * Dagger component for the device feature, scoped to DeviceFeatureScope and depending on
 * AppComponent. DeviceFeatureActivity builds one per instance. Fragments read it through the
 * activity to get view-model factories, the UI scheduler and UiStateManager, and to get builders
 * for per-screen subcomponents that inherit these bindings. The builder takes the application,
 * navigator and storage and name providers as bound instances, plus the module and AppComponent.
 */
package ru.bravania.app.feature.device

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.app.AppComponent
import ru.bravania.app.feature.device.commands.CommandComponent
import ru.bravania.app.feature.device.control.ControlComponent
import ru.bravania.app.feature.device.control.ObdNameProvider
import ru.bravania.app.feature.device.control.TelemetryStorage
import ru.bravania.app.feature.device.control.TelemetryViewModelFactory
import ru.bravania.app.feature.device.control.VehicleStorageHelper
import ru.bravania.app.feature.device.history.HistoryViewComponent
import ru.bravania.app.feature.device.map.TrackViewComponent
import ru.bravania.app.feature.device.map.google.GoogleMapViewComponent
import ru.bravania.app.feature.device.map.mapbox.MapboxViewComponent
import ru.bravania.app.feature.device.map.settings.MapSettingsViewComponent
import ru.bravania.app.feature.device.map.yandex.YandexMapViewComponent
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.app.feature.device.rank.RankViewComponent
import ru.bravania.app.feature.device.rank.history.RankHistoryViewComponent
import ru.bravania.app.feature.device.rank.quality.RankQualityViewComponent
import ru.bravania.app.feature.device.settings.DeviceInfoComponent
import ru.bravania.app.feature.device.settings.DeviceSettingsViewComponent
import ru.bravania.app.feature.device.settings.DeviceTransferComponent
import ru.bravania.app.feature.device.settings.EditDeviceInfoComponent
import ru.bravania.app.feature.device.settings.autostart.AutostartComponent
import ru.bravania.app.feature.device.settings.ble.BleConnectionComponent
import ru.bravania.app.feature.device.settings.ble.BleSettingsComponent
import ru.bravania.app.feature.device.settings.can.ObdErrorsComponent
import ru.bravania.app.feature.device.settings.indicators.EditTelemetryComponent
import ru.bravania.app.feature.device.settings.notifications.NotificationsViewComponent
import ru.bravania.app.feature.device.settings.personalization.PersonalizationComponent
import ru.bravania.app.feature.device.settings.reed.ReedComponent
import ru.bravania.app.feature.device.settings.sensors.SensorsViewComponent
import ru.bravania.app.feature.device.settings.units.MeasureUnitComponent
import ru.bravania.app.feature.device.sim.SimCardsComponent
import ru.bravania.app.feature.device.state.UiStateManager
import ru.bravania.app.feature.device.vehicles.VehiclesViewComponent

/**
 * Bindings marked with this scope in DeviceFeatureModule are created once per component, so once
 * per activity.
 */
@DeviceFeatureScope
@Component(
		modules = [DeviceFeatureModule::class],
		dependencies = [AppComponent::class]
)
interface DeviceFeatureComponent {

	/**
	 * Used by the activity for DeviceFeatureViewModel and UiStateViewModel.
	 */
	val viewModelFactory: DeviceFeatureViewModelFactory

	fun getTelemetryViewModelFactory(): TelemetryViewModelFactory

	val uiScheduler: Scheduler

	/**
	 * Returns the same scoped instance on every call within one component.
	 */
	fun getUiStateManager(): UiStateManager

	/**
	 * Each subcomponent builder property yields a new builder. A subcomponent built from it can
	 * use every binding of this component.
	 */
	val autostartComponent: AutostartComponent.Builder

	val bleConnectionComponent: BleConnectionComponent.Builder

	val bleSettingsComponent: BleSettingsComponent.Builder

	val commandComponent: CommandComponent.Builder

	val controlComponent: ControlComponent.Builder

	val deviceInfoComponent: DeviceInfoComponent.Builder

	val editDeviceInfoComponent: EditDeviceInfoComponent.Builder

	val editTelemetryComponent: EditTelemetryComponent.Builder

	val googleMapViewComponent: GoogleMapViewComponent.Builder

	val historyViewComponent: HistoryViewComponent.Builder

	/**
	 * The activity builds this one with no extra inputs to get its map settings factory.
	 */
	val mapSettingsViewComponent: MapSettingsViewComponent.Builder

	val mapboxViewComponent: MapboxViewComponent.Builder

	val measureUnitComponent: MeasureUnitComponent.Builder

	val notificationsViewComponent: NotificationsViewComponent.Builder

	val obdErrorsComponent: ObdErrorsComponent.Builder

	val personalizationComponent: PersonalizationComponent.Builder

	val deviceTransferComponent: DeviceTransferComponent.Builder

	val deviceSettingsViewComponent: DeviceSettingsViewComponent.Builder

	val rankHistoryViewComponent: RankHistoryViewComponent.Builder

	val rankQualityViewComponent: RankQualityViewComponent.Builder

	val rankViewComponent: RankViewComponent.Builder

	val reedComponent: ReedComponent.Builder

	fun getSensorsViewComponent(): SensorsViewComponent.Builder

	val simCardsComponent: SimCardsComponent.Builder

	val trackViewComponent: TrackViewComponent.Builder

	val vehiclesViewComponent: VehiclesViewComponent.Builder

	val yandexMapViewComponent: YandexMapViewComponent.Builder

	/**
	 * build() throws IllegalStateException when a required bound instance or AppComponent was not
	 * supplied.
	 */
	@Component.Builder
	interface Builder {
		fun build(): DeviceFeatureComponent

		/**
		 * Optional, because DeviceFeatureModule has a no-argument constructor that Dagger can call
		 * itself.
		 */
		fun deviceModule(module: DeviceFeatureModule): Builder

		/**
		 * Makes this Application injectable, for example into the map settings permission manager.
		 */
		@BindsInstance
		fun application(application: Application): Builder

		@BindsInstance
		fun navigator(navigator: DeviceFeatureNavigator): Builder

		@BindsInstance
		fun obdProvider(obdNameProvider: ObdNameProvider): Builder

		@BindsInstance
		fun vehiclesStorage(vehicleStorageHelper: VehicleStorageHelper): Builder

		@BindsInstance
		fun telemetryStorage(telemetryStorage: TelemetryStorage): Builder

		/**
		 * Only the provision methods AppComponent exposes become available here.
		 */
		fun appComponent(appComponent: AppComponent): Builder

	}
}
