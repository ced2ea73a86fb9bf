/*
 * Wires the device feature's screens to their dependencies: a root container built once through
 * its Builder holds the application, navigator, OBD name provider, telemetry and vehicle storage,
 * and an AppComponent from which it fetches interactors and the UI scheduler on demand. Each
 * screen reaches its dependencies through a child builder obtained from the root; the child
 * collects screen-specific inputs such as a device id, locale or text provider, then builds a
 * small container whose getters create a fresh view model factory on each call. Children read the
 * root's private fields directly, so a root must be fully constructed before any child builder is
 * handed out. The UiStateManager, MapSettingsPermissionManager and, per command container,
 * EngineStartMinutesStorage are created lazily once and reused; everything else is created anew
 * per request.
 */
package ru.bravania.app.feature.device;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.AppComponent;
import ru.bravania.app.feature.device.commands.CommandComponent;
import ru.bravania.app.feature.device.commands.CommandModule;
import ru.bravania.app.feature.device.commands.CommandModule_ProvideEngineStartMinutesStorageFactory;
import ru.bravania.app.feature.device.commands.CommandViewModelFactory;
import ru.bravania.app.feature.device.commands.EngineStartMinutesStorage;
import ru.bravania.app.feature.device.commands.EngineStartMinutesViewModelFactory;
import ru.bravania.app.feature.device.common.StatusTypeTextProvider;
import ru.bravania.app.feature.device.control.AutostartViewModelFactory;
import ru.bravania.app.feature.device.control.ControlComponent;
import ru.bravania.app.feature.device.control.ControlViewModelFactory;
import ru.bravania.app.feature.device.control.EngineViewModelFactory;
import ru.bravania.app.feature.device.control.GuardViewModelFactory;
import ru.bravania.app.feature.device.control.HeaderViewModelFactory;
import ru.bravania.app.feature.device.control.IndicatorsViewModelFactory;
import ru.bravania.app.feature.device.control.LastEventProvider;
import ru.bravania.app.feature.device.control.LastEventViewModelFactory;
import ru.bravania.app.feature.device.control.ModeViewModelFactory;
import ru.bravania.app.feature.device.control.ObdNameProvider;
import ru.bravania.app.feature.device.control.ReedAlarmViewModelFactory;
import ru.bravania.app.feature.device.control.RideViewModelFactory;
import ru.bravania.app.feature.device.control.SensorViewModelFactory;
import ru.bravania.app.feature.device.control.StatusViewModelFactory;
import ru.bravania.app.feature.device.control.TelemetryStorage;
import ru.bravania.app.feature.device.control.TelemetryViewModelFactory;
import ru.bravania.app.feature.device.control.TimerViewModelFactory;
import ru.bravania.app.feature.device.control.TooltipsViewModelFactory;
import ru.bravania.app.feature.device.control.VehicleStorageHelper;
import ru.bravania.app.feature.device.control.VehicleViewModelFactory;
import ru.bravania.app.feature.device.history.HistoryViewComponent;
import ru.bravania.app.feature.device.history.HistoryViewModelFactory;
import ru.bravania.app.feature.device.map.DayNameProvider;
import ru.bravania.app.feature.device.map.MapViewModelFactory;
import ru.bravania.app.feature.device.map.TrackViewComponent;
import ru.bravania.app.feature.device.map.TrackViewModelFactory;
import ru.bravania.app.feature.device.map.google.GoogleMapViewComponent;
import ru.bravania.app.feature.device.map.mapbox.MapboxViewComponent;
import ru.bravania.app.feature.device.map.model.MapState;
import ru.bravania.app.feature.device.map.settings.MapSettingsPermissionManager;
import ru.bravania.app.feature.device.map.settings.MapSettingsViewComponent;
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModelFactory;
import ru.bravania.app.feature.device.map.yandex.YandexMapViewComponent;
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.app.feature.device.rank.RankViewComponent;
import ru.bravania.app.feature.device.rank.RankViewModelFactory;
import ru.bravania.app.feature.device.rank.history.ColorProvider;
import ru.bravania.app.feature.device.rank.history.RankHistoryViewComponent;
import ru.bravania.app.feature.device.rank.history.RankHistoryViewModelFactory;
import ru.bravania.app.feature.device.rank.quality.RankQualityViewComponent;
import ru.bravania.app.feature.device.rank.quality.RankQualityViewModelFactory;
import ru.bravania.app.feature.device.settings.DeviceInfoComponent;
import ru.bravania.app.feature.device.settings.DeviceInfoViewModelFactory;
import ru.bravania.app.feature.device.settings.DeviceSettingsViewComponent;
import ru.bravania.app.feature.device.settings.DeviceSettingsViewModelFactory;
import ru.bravania.app.feature.device.settings.DeviceTransferComponent;
import ru.bravania.app.feature.device.settings.DeviceTransferViewModelFactory;
import ru.bravania.app.feature.device.settings.EditDeviceInfoComponent;
import ru.bravania.app.feature.device.settings.EditDeviceInfoViewModelFactory;
import ru.bravania.app.feature.device.settings.autostart.AutostartComponent;
import ru.bravania.app.feature.device.settings.ble.BleConnectionComponent;
import ru.bravania.app.feature.device.settings.ble.BleConnectionViewModelFactory;
import ru.bravania.app.feature.device.settings.ble.BleSettingsComponent;
import ru.bravania.app.feature.device.settings.ble.BleSettingsViewModelFactory;
import ru.bravania.app.feature.device.settings.can.ObdErrorsComponent;
import ru.bravania.app.feature.device.settings.can.ObdErrorsViewModelFactory;
import ru.bravania.app.feature.device.settings.indicators.EditTelemetryComponent;
import ru.bravania.app.feature.device.settings.indicators.EditTelemetryViewModelFactory;
import ru.bravania.app.feature.device.settings.notifications.NotificationsViewComponent;
import ru.bravania.app.feature.device.settings.notifications.NotificationsViewModelFactory;
import ru.bravania.app.feature.device.settings.notifications.StringNameProvider;
import ru.bravania.app.feature.device.settings.personalization.PersonalizationComponent;
import ru.bravania.app.feature.device.settings.personalization.PersonalizationViewModelFactory;
import ru.bravania.app.feature.device.settings.reed.ReedComponent;
import ru.bravania.app.feature.device.settings.reed.ReedViewModelFactory;
import ru.bravania.app.feature.device.settings.sensors.SensorsViewComponent;
import ru.bravania.app.feature.device.settings.sensors.SensorsViewModelFactory;
import ru.bravania.app.feature.device.settings.units.MeasureUnitComponent;
import ru.bravania.app.feature.device.settings.units.MeasureUnitViewModelFactory;
import ru.bravania.app.feature.device.settings.units.UnitNameProvider;
import ru.bravania.app.feature.device.sim.SimCardsComponent;
import ru.bravania.app.feature.device.sim.SimViewModelFactory;
import ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModelFactory;
import ru.bravania.app.feature.device.state.UiStateManager;
import ru.bravania.app.feature.device.vehicles.MarketViewModelFactory;
import ru.bravania.app.feature.device.vehicles.VehiclesViewComponent;
import ru.bravania.app.feature.device.vehicles.VehiclesViewModelFactory;
import ru.bravania.app.mapbox.MapboxUrlsProvider;
import ru.bravania.app.util.ElapsedTimeFormatter;

/**
 * The root container for the device feature; instances come only from builder(), since the
 * constructor is private, and every child builder it returns is bound to this same instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDeviceFeatureComponent implements DeviceFeatureComponent {
  // Alias of this handed to each child builder, which lets the nested static classes read the
  // root's private fields such as appComponent, navigator and the shared providers.
  private final DaggerDeviceFeatureComponent deviceFeatureComponent = this;

  // Wrapped with DoubleCheck in initialize, so the first get() creates the UiStateManager and
  // later calls on this root return that same object.
  private Provider<UiStateManager> provideUiStateManagerProvider;

  // Provider that simply returns the Application passed to the builder; it exists so
  // provider-based factories, including the one in CommandComponentImpl, can take the application
  // as a dependency.
  private Provider<Application> applicationProvider;

  // Lazily created once per root; MapSettingsViewComponentImpl reads it, so every map settings
  // screen built from this root shares one permission manager.
  private Provider<MapSettingsPermissionManager> provideMapSettingsPermissionManagerProvider;

  // Source of interactors, settings, the demo manager and the UI scheduler; the factory getters
  // call into it each time rather than caching, so whatever AppComponent returns at that moment is
  // what a new factory gets.
  private final AppComponent appComponent;

  // Shared by the root and most child containers and passed into their view model factories, so
  // screens built from one root navigate through the same object.
  private final DeviceFeatureNavigator navigator;

  // Handed to the telemetry, track, edit-telemetry and ride factories.
  private final ObdNameProvider obdProvider;

  // Used only by getTelemetryViewModelFactory.
  private final TelemetryStorage telemetryStorage;

  // Used only by the vehicle view model factory in ControlComponentImpl.
  private final VehicleStorageHelper vehiclesStorage;

  // Passed to MapViewModelFactory by the three map containers; the same object is also wrapped in
  // applicationProvider.
  private final Application application;

  // Reached only from Builder.build, which has already rejected missing required inputs and
  // supplied a default module, so none of these parameters are null here.
  private DaggerDeviceFeatureComponent(DeviceFeatureModule deviceFeatureModuleParam,
      AppComponent appComponentParam, Application applicationParam,
      DeviceFeatureNavigator navigatorParam, ObdNameProvider obdProviderParam,
      TelemetryStorage telemetryStorageParam, VehicleStorageHelper vehiclesStorageParam) {
    this.appComponent = appComponentParam;
    this.navigator = navigatorParam;
    this.obdProvider = obdProviderParam;
    this.telemetryStorage = telemetryStorageParam;
    this.vehiclesStorage = vehiclesStorageParam;
    this.application = applicationParam;
    // Runs after the fields are set; the providers it creates are the only state not assigned
    // directly from the builder's inputs.
    initialize(deviceFeatureModuleParam, appComponentParam, applicationParam, navigatorParam, obdProviderParam, telemetryStorageParam, vehiclesStorageParam);
  }

  // A new Builder each call, so separate calls can produce independent roots with their own
  // singletons.
  public static DeviceFeatureComponent.Builder builder() {
    return new DaggerDeviceFeatureComponent.Builder();
  }

  // Creates the lazily cached providers; the order matters because the permission manager factory
  // takes applicationProvider as an argument, so it must be assigned before the line that uses it
  // or a null provider would be captured.
  @SuppressWarnings("unchecked")
  private void initialize(final DeviceFeatureModule deviceFeatureModuleParam,
      final AppComponent appComponentParam, final Application applicationParam,
      final DeviceFeatureNavigator navigatorParam, final ObdNameProvider obdProviderParam,
      final TelemetryStorage telemetryStorageParam, final VehicleStorageHelper vehiclesStorageParam) {
    // The module's provide method runs only on the first get(), not here, so constructing the root
    // does no UiStateManager work.
    this.provideUiStateManagerProvider = DoubleCheck.provider(DeviceFeatureModule_ProvideUiStateManagerFactory.create(deviceFeatureModuleParam));
    // Wraps the already-checked application instance; InstanceFactory rejects null, which the
    // builder has ruled out.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Depends on applicationProvider from the previous line; DoubleCheck keeps the resulting
    // manager a single shared instance for this root.
    this.provideMapSettingsPermissionManagerProvider = DoubleCheck.provider(DeviceFeatureModule_ProvideMapSettingsPermissionManagerFactory.create(deviceFeatureModuleParam, applicationProvider));
  }

  // Each call returns a fresh builder; the lastEventProvider, statusTypeTextProvider and
  // timeFormatter must all be set on it before build().
  @Override
  public ControlComponent.Builder getControlComponent() {
    return new ControlComponentBuilder(deviceFeatureComponent);
  }

  // Each built CommandComponent owns its own engine start minutes storage, so two calls here
  // followed by build() give two separate storages.
  @Override
  public CommandComponent.Builder getCommandComponent() {
    return new CommandComponentBuilder(deviceFeatureComponent);
  }

  // Requires a StatusTypeTextProvider before build().
  @Override
  public HistoryViewComponent.Builder getHistoryViewComponent() {
    return new HistoryViewComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public DeviceSettingsViewComponent.Builder getDeviceSettingsViewComponent() {
    return new DeviceSettingsViewComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public DeviceInfoComponent.Builder getDeviceInfoComponent() {
    return new DeviceInfoComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public EditDeviceInfoComponent.Builder getEditDeviceInfoComponent() {
    return new EditDeviceInfoComponentBuilder(deviceFeatureComponent);
  }

  // Returns the builder for the settings autostart screen, which needs a device id; it is
  // unrelated to the control panel's autostart factory.
  @Override
  public AutostartComponent.Builder getAutostartComponent() {
    return new AutostartComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public SensorsViewComponent.Builder getSensorsViewComponent() {
    return new SensorsViewComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public ObdErrorsComponent.Builder getObdErrorsComponent() {
    return new ObdErrorsComponentBuilder(deviceFeatureComponent);
  }

  // The returned builder needs the bluetoothPermissionRequired flag before build().
  @Override
  public BleSettingsComponent.Builder getBleSettingsComponent() {
    return new BleSettingsComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public BleConnectionComponent.Builder getBleConnectionComponent() {
    return new BleConnectionComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public NotificationsViewComponent.Builder getNotificationsViewComponent() {
    return new NotificationsViewComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public RankViewComponent.Builder getRankViewComponent() {
    return new RankViewComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public RankQualityViewComponent.Builder getRankQualityViewComponent() {
    return new RankQualityViewComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public RankHistoryViewComponent.Builder getRankHistoryViewComponent() {
    return new RankHistoryViewComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public VehiclesViewComponent.Builder getVehiclesViewComponent() {
    return new VehiclesViewComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public EditTelemetryComponent.Builder getEditTelemetryComponent() {
    return new EditTelemetryComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public MeasureUnitComponent.Builder getMeasureUnitComponent() {
    return new MeasureUnitComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public DeviceTransferComponent.Builder getDeviceTransferComponent() {
    return new DeviceTransferComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public PersonalizationComponent.Builder getPersonalizationComponent() {
    return new PersonalizationComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public ReedComponent.Builder getReedComponent() {
    return new ReedComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public SimCardsComponent.Builder getSimCardsComponent() {
    return new SimCardsComponentBuilder(deviceFeatureComponent);
  }

  // Containers built from this builder share the root's single MapSettingsPermissionManager.
  @Override
  public MapSettingsViewComponent.Builder getMapSettingsViewComponent() {
    return new MapSettingsViewComponentBuilder(deviceFeatureComponent);
  }

  // The three map builders (Mapbox, Google, Yandex) need the same three inputs and yield identical
  // map view model factories; only the Mapbox one also exposes a URL provider.
  @Override
  public MapboxViewComponent.Builder getMapboxViewComponent() {
    return new MapboxViewComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public TrackViewComponent.Builder getTrackViewComponent() {
    return new TrackViewComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public GoogleMapViewComponent.Builder getGoogleMapViewComponent() {
    return new GoogleMapViewComponentBuilder(deviceFeatureComponent);
  }

  @Override
  public YandexMapViewComponent.Builder getYandexMapViewComponent() {
    return new YandexMapViewComponentBuilder(deviceFeatureComponent);
  }

  // Fetched from AppComponent on every call; checkNotNullFromComponent throws a
  // NullPointerException if AppComponent returns null instead of passing null along.
  @Override
  public Scheduler getUiScheduler() {
    return Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler());
  }

  // Builds a new factory per call from six AppComponent values plus the navigator, in the
  // constructor's parameter order; AppComponent's getUiScheduler is called again here rather than
  // reusing getUiScheduler above.
  @Override
  public DeviceFeatureViewModelFactory getViewModelFactory() {
    return new DeviceFeatureViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getAuthInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getAppSettingsInteractor()), navigator, Preconditions.checkNotNullFromComponent(appComponent.getAppLaunchCounter()), Preconditions.checkNotNullFromComponent(appComponent.getDemoManager()), Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler()));
  }

  // Combines the root's OBD name provider and telemetry storage with five AppComponent interactors
  // and the UI scheduler; a new factory results from each call.
  @Override
  public TelemetryViewModelFactory getTelemetryViewModelFactory() {
    return new TelemetryViewModelFactory(obdProvider, Preconditions.checkNotNullFromComponent(appComponent.getTelemetryInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getSettingsInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getCmdInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getVehiclesInteractor()), telemetryStorage, Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler()));
  }

  // Goes through the cached provider, so repeated calls return the same UiStateManager, created on
  // the first call.
  @Override
  public UiStateManager getUiStateManager() {
    return provideUiStateManagerProvider.get();
  }

  // Collects the map state, day name provider and status type text provider for one Yandex map
  // screen; setters return this so calls can be chained in any order.
  private static final class YandexMapViewComponentBuilder implements YandexMapViewComponent.Builder {
    /**
     * The root this builder was obtained from; every container built here reads its dependencies
     * from it.
     */
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    /**
     * Stays null until mapState() is called, and build() relies on that null to detect a missing
     * input.
     */
    private MapState mapState;

    private DayNameProvider dayNameProvider;

    private StatusTypeTextProvider statusTypeTextProvider;

    private YandexMapViewComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public YandexMapViewComponentBuilder mapState(MapState mapState) {
      // Rejects null at set time with a NullPointerException, so a later build() failure can only
      // mean the setter was never called.
      this.mapState = Preconditions.checkNotNull(mapState);
      return this;
    }

    @Override
    public YandexMapViewComponentBuilder dayNameProvider(DayNameProvider dayNameProvider) {
      this.dayNameProvider = Preconditions.checkNotNull(dayNameProvider);
      return this;
    }

    @Override
    public YandexMapViewComponentBuilder statusTypeTextProvider(
        StatusTypeTextProvider statusTypeTextProvider) {
      this.statusTypeTextProvider = Preconditions.checkNotNull(statusTypeTextProvider);
      return this;
    }

    /**
     * Checks the three inputs in declaration order and throws IllegalStateException naming the
     * first missing one; calling build() again yields a second container sharing the same inputs.
     */
    @Override
    public YandexMapViewComponent build() {
      Preconditions.checkBuilderRequirement(mapState, MapState.class);
      Preconditions.checkBuilderRequirement(dayNameProvider, DayNameProvider.class);
      Preconditions.checkBuilderRequirement(statusTypeTextProvider, StatusTypeTextProvider.class);
      return new YandexMapViewComponentImpl(deviceFeatureComponent, mapState, dayNameProvider, statusTypeTextProvider);
    }
  }

  // Holds one Yandex map screen's inputs for the lifetime of that container and pairs them with
  // root and AppComponent dependencies.
  private static final class YandexMapViewComponentImpl implements YandexMapViewComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final YandexMapViewComponentImpl yandexMapViewComponentImpl = this;

    private final MapState mapState;

    private final DayNameProvider dayNameProvider;

    private final StatusTypeTextProvider statusTypeTextProvider;

    private YandexMapViewComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        MapState mapState, DayNameProvider dayNameProvider,
        StatusTypeTextProvider statusTypeTextProvider) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.mapState = mapState;
      this.dayNameProvider = dayNameProvider;
      this.statusTypeTextProvider = statusTypeTextProvider;
    }

    /**
     * Creates a new MapViewModelFactory per call from the stored map state and providers, the
     * root's application and navigator, five AppComponent interactors and the UI scheduler;
     * argument order must match the factory constructor.
     */
    @Override
    public MapViewModelFactory getViewModelFactory() {
      return new MapViewModelFactory(mapState, deviceFeatureComponent.application, deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getVehiclesInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getMapsInteractor()), dayNameProvider, statusTypeTextProvider, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Collects the device id for the vehicles screen.
  private static final class VehiclesViewComponentBuilder implements VehiclesViewComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    /**
     * Boxed so null can mean not set; a primitive long would default to 0 and hide a missing call.
     */
    private Long deviceId;

    private VehiclesViewComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public VehiclesViewComponentBuilder deviceId(long deviceId) {
      // The primitive argument is boxed to a Long here, so the null check cannot fail; calling
      // deviceId(42) stores Long 42 and marks the input as set.
      this.deviceId = Preconditions.checkNotNull(deviceId);
      return this;
    }

    @Override
    public VehiclesViewComponent build() {
      // Fails with IllegalStateException when deviceId() was never called, because the field is
      // then still null.
      Preconditions.checkBuilderRequirement(deviceId, Long.class);
      return new VehiclesViewComponentImpl(deviceFeatureComponent, deviceId);
    }
  }

  // Carries the device id chosen for one vehicles screen.
  private static final class VehiclesViewComponentImpl implements VehiclesViewComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final VehiclesViewComponentImpl vehiclesViewComponentImpl = this;

    private final Long deviceId;

    private VehiclesViewComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        Long deviceId) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.deviceId = deviceId;
    }

    /**
     * Passes the stored id, e.g. 42, as the factory's first argument together with the vehicles
     * interactor, navigator and UI scheduler.
     */
    @Override
    public VehiclesViewModelFactory getVehiclesViewModelFactory() {
      return new VehiclesViewModelFactory(deviceId, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getVehiclesInteractor()), deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    /**
     * Uses no per-screen input; it needs only the auth interactor and the UI scheduler.
     */
    @Override
    public MarketViewModelFactory getMarketViewModelFactory() {
      return new MarketViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getAuthInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Takes no screen inputs, so build() always succeeds.
  private static final class TrackViewComponentBuilder implements TrackViewComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private TrackViewComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public TrackViewComponent build() {
      return new TrackViewComponentImpl(deviceFeatureComponent);
    }
  }

  // Builds track factories purely from root and AppComponent dependencies.
  private static final class TrackViewComponentImpl implements TrackViewComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final TrackViewComponentImpl trackViewComponentImpl = this;

    private TrackViewComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    /**
     * Pulls five interactors and the UI scheduler from AppComponent and adds the root's OBD name
     * provider; each call yields a new factory.
     */
    @Override
    public TrackViewModelFactory getTrackViewModelFactory() {
      return new TrackViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getTrackInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getHistoryInteractor()), deviceFeatureComponent.obdProvider, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // No inputs are needed, so build() cannot fail on a missing requirement.
  private static final class SimCardsComponentBuilder implements SimCardsComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private SimCardsComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public SimCardsComponent build() {
      return new SimCardsComponentImpl(deviceFeatureComponent);
    }
  }

  private static final class SimCardsComponentImpl implements SimCardsComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final SimCardsComponentImpl simCardsComponentImpl = this;

    private SimCardsComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    /**
     * Combines the demo manager, device interactor, navigator and UI scheduler into a new factory
     * per call.
     */
    @Override
    public SimViewModelFactory getViewModelFactory() {
      return new SimViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDemoManager()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Collects the device id for the sensors settings screen; build() throws if it was never set.
  private static final class SensorsViewComponentBuilder implements SensorsViewComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private Long deviceId;

    private SensorsViewComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public SensorsViewComponentBuilder deviceId(long deviceId) {
      this.deviceId = Preconditions.checkNotNull(deviceId);
      return this;
    }

    @Override
    public SensorsViewComponent build() {
      Preconditions.checkBuilderRequirement(deviceId, Long.class);
      return new SensorsViewComponentImpl(deviceFeatureComponent, deviceId);
    }
  }

  // Keeps the device id for one sensors screen.
  private static final class SensorsViewComponentImpl implements SensorsViewComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final SensorsViewComponentImpl sensorsViewComponentImpl = this;

    private final Long deviceId;

    private SensorsViewComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        Long deviceId) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.deviceId = deviceId;
    }

    /**
     * The device id is the first constructor argument, followed by the settings interactor,
     * navigator and scheduler.
     */
    @Override
    public SensorsViewModelFactory getViewModelFactory() {
      return new SensorsViewModelFactory(deviceId, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getSettingsInteractor()), deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // No inputs required; each build() returns a new, independent container.
  private static final class ReedComponentBuilder implements ReedComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private ReedComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public ReedComponent build() {
      return new ReedComponentImpl(deviceFeatureComponent);
    }
  }

  private static final class ReedComponentImpl implements ReedComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final ReedComponentImpl reedComponentImpl = this;

    private ReedComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    /**
     * Builds the factory from the device interactor, navigator and UI scheduler only.
     */
    @Override
    public ReedViewModelFactory getViewModelFactory() {
      return new ReedViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Needs a StatusTypeTextProvider before build().
  private static final class RankViewComponentBuilder implements RankViewComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private StatusTypeTextProvider statusTypeTextProvider;

    private RankViewComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public RankViewComponentBuilder statusTypeTextProvider(
        StatusTypeTextProvider statusTypeTextProvider) {
      // A second call replaces the previously stored provider; the latest value is what build()
      // passes on.
      this.statusTypeTextProvider = Preconditions.checkNotNull(statusTypeTextProvider);
      return this;
    }

    @Override
    public RankViewComponent build() {
      Preconditions.checkBuilderRequirement(statusTypeTextProvider, StatusTypeTextProvider.class);
      return new RankViewComponentImpl(deviceFeatureComponent, statusTypeTextProvider);
    }
  }

  // Keeps the status text provider given to its builder.
  private static final class RankViewComponentImpl implements RankViewComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final RankViewComponentImpl rankViewComponentImpl = this;

    private final StatusTypeTextProvider statusTypeTextProvider;

    private RankViewComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        StatusTypeTextProvider statusTypeTextProvider) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.statusTypeTextProvider = statusTypeTextProvider;
    }

    /**
     * Passes the caller's status text provider between the device interactor and the navigator,
     * matching the factory constructor's order.
     */
    @Override
    public RankViewModelFactory getViewModelFactory() {
      return new RankViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), statusTypeTextProvider, deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Takes no inputs; every dependency comes from the root.
  private static final class RankQualityViewComponentBuilder implements RankQualityViewComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private RankQualityViewComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public RankQualityViewComponent build() {
      return new RankQualityViewComponentImpl(deviceFeatureComponent);
    }
  }

  private static final class RankQualityViewComponentImpl implements RankQualityViewComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final RankQualityViewComponentImpl rankQualityViewComponentImpl = this;

    private RankQualityViewComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    /**
     * Needs both the device and scoring interactors besides the navigator and scheduler.
     */
    @Override
    public RankQualityViewModelFactory getViewModelFactory() {
      return new RankQualityViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getScoringInteractor()), deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Requires a ColorProvider before build().
  private static final class RankHistoryViewComponentBuilder implements RankHistoryViewComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private ColorProvider colorProvider;

    private RankHistoryViewComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public RankHistoryViewComponentBuilder colorProvider(ColorProvider colorProvider) {
      // Null is rejected immediately rather than at build time.
      this.colorProvider = Preconditions.checkNotNull(colorProvider);
      return this;
    }

    @Override
    public RankHistoryViewComponent build() {
      Preconditions.checkBuilderRequirement(colorProvider, ColorProvider.class);
      return new RankHistoryViewComponentImpl(deviceFeatureComponent, colorProvider);
    }
  }

  private static final class RankHistoryViewComponentImpl implements RankHistoryViewComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final RankHistoryViewComponentImpl rankHistoryViewComponentImpl = this;

    private final ColorProvider colorProvider;

    private RankHistoryViewComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        ColorProvider colorProvider) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.colorProvider = colorProvider;
    }

    /**
     * The caller's ColorProvider sits third in the argument list, after the device and scoring
     * interactors.
     */
    @Override
    public RankHistoryViewModelFactory getViewModelFactory() {
      return new RankHistoryViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getScoringInteractor()), colorProvider, deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Collects the locale string for the personalization screen.
  private static final class PersonalizationComponentBuilder implements PersonalizationComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    /**
     * Null until locale() is called; any non-null string, including an empty one, counts as set.
     */
    private String locale;

    private PersonalizationComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public PersonalizationComponentBuilder locale(String locale) {
      this.locale = Preconditions.checkNotNull(locale);
      return this;
    }

    @Override
    public PersonalizationComponent build() {
      Preconditions.checkBuilderRequirement(locale, String.class);
      return new PersonalizationComponentImpl(deviceFeatureComponent, locale);
    }
  }

  // Keeps the locale for one personalization screen.
  private static final class PersonalizationComponentImpl implements PersonalizationComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final PersonalizationComponentImpl personalizationComponentImpl = this;

    private final String locale;

    private PersonalizationComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        String locale) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.locale = locale;
    }

    /**
     * The locale comes first, then the navigator, device and vehicles interactors and the UI
     * scheduler.
     */
    @Override
    public PersonalizationViewModelFactory getViewModelFactory() {
      return new PersonalizationViewModelFactory(locale, deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getVehiclesInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Requires a device id before build().
  private static final class ObdErrorsComponentBuilder implements ObdErrorsComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private Long deviceId;

    private ObdErrorsComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public ObdErrorsComponentBuilder deviceId(long deviceId) {
      this.deviceId = Preconditions.checkNotNull(deviceId);
      return this;
    }

    @Override
    public ObdErrorsComponent build() {
      Preconditions.checkBuilderRequirement(deviceId, Long.class);
      return new ObdErrorsComponentImpl(deviceFeatureComponent, deviceId);
    }
  }

  // Keeps the device id for one OBD errors screen.
  private static final class ObdErrorsComponentImpl implements ObdErrorsComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final ObdErrorsComponentImpl obdErrorsComponentImpl = this;

    private final Long deviceId;

    private ObdErrorsComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        Long deviceId) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.deviceId = deviceId;
    }

    /**
     * No navigator is passed here; the factory gets the device id, the device and OBD interactors,
     * and the scheduler.
     */
    @Override
    public ObdErrorsViewModelFactory getViewModelFactory() {
      return new ObdErrorsViewModelFactory(deviceId, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getObdInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Needs both a StringNameProvider and a device id; either may be set first.
  private static final class NotificationsViewComponentBuilder implements NotificationsViewComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private StringNameProvider nameProvider;

    private Long deviceId;

    private NotificationsViewComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public NotificationsViewComponentBuilder nameProvider(StringNameProvider nameProvider) {
      this.nameProvider = Preconditions.checkNotNull(nameProvider);
      return this;
    }

    @Override
    public NotificationsViewComponentBuilder deviceId(long deviceId) {
      this.deviceId = Preconditions.checkNotNull(deviceId);
      return this;
    }

    /**
     * Checks nameProvider before deviceId, so when both are missing the error names
     * StringNameProvider.
     */
    @Override
    public NotificationsViewComponent build() {
      Preconditions.checkBuilderRequirement(nameProvider, StringNameProvider.class);
      Preconditions.checkBuilderRequirement(deviceId, Long.class);
      return new NotificationsViewComponentImpl(deviceFeatureComponent, nameProvider, deviceId);
    }
  }

  // Keeps the name provider and device id for one notifications screen.
  private static final class NotificationsViewComponentImpl implements NotificationsViewComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final NotificationsViewComponentImpl notificationsViewComponentImpl = this;

    private final StringNameProvider nameProvider;

    private final Long deviceId;

    private NotificationsViewComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        StringNameProvider nameProvider, Long deviceId) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.nameProvider = nameProvider;
      this.deviceId = deviceId;
    }

    /**
     * The name provider comes first and the device id third, after the navigator; reordering would
     * not compile only where the types differ, so keep the constructor's order.
     */
    @Override
    public NotificationsViewModelFactory getViewModelFactory() {
      return new NotificationsViewModelFactory(nameProvider, deviceFeatureComponent.navigator, deviceId, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Requires both a UnitNameProvider and a device id before build().
  private static final class MeasureUnitComponentBuilder implements MeasureUnitComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private UnitNameProvider unitProvider;

    private Long deviceId;

    private MeasureUnitComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public MeasureUnitComponentBuilder unitProvider(UnitNameProvider unitProvider) {
      this.unitProvider = Preconditions.checkNotNull(unitProvider);
      return this;
    }

    @Override
    public MeasureUnitComponentBuilder deviceId(long deviceId) {
      this.deviceId = Preconditions.checkNotNull(deviceId);
      return this;
    }

    /**
     * Checks unitProvider first, then deviceId, and throws IllegalStateException on the first one
     * missing.
     */
    @Override
    public MeasureUnitComponent build() {
      Preconditions.checkBuilderRequirement(unitProvider, UnitNameProvider.class);
      Preconditions.checkBuilderRequirement(deviceId, Long.class);
      return new MeasureUnitComponentImpl(deviceFeatureComponent, unitProvider, deviceId);
    }
  }

  // Keeps the device id for one measure-unit screen.
  private static final class MeasureUnitComponentImpl implements MeasureUnitComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final MeasureUnitComponentImpl measureUnitComponentImpl = this;

    private final Long deviceId;

    private MeasureUnitComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        UnitNameProvider unitProvider, Long deviceId) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.deviceId = deviceId;
    }

    /**
     * The factory receives the device id, the settings and device interactors, the navigator and
     * the UI scheduler.
     */
    @Override
    public MeasureUnitViewModelFactory getViewModelFactory() {
      return new MeasureUnitViewModelFactory(deviceId, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Same three required inputs as the Google and Yandex map builders.
  private static final class MapboxViewComponentBuilder implements MapboxViewComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private MapState mapState;

    private DayNameProvider dayNameProvider;

    private StatusTypeTextProvider statusTypeTextProvider;

    private MapboxViewComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public MapboxViewComponentBuilder mapState(MapState mapState) {
      this.mapState = Preconditions.checkNotNull(mapState);
      return this;
    }

    @Override
    public MapboxViewComponentBuilder dayNameProvider(DayNameProvider dayNameProvider) {
      this.dayNameProvider = Preconditions.checkNotNull(dayNameProvider);
      return this;
    }

    @Override
    public MapboxViewComponentBuilder statusTypeTextProvider(
        StatusTypeTextProvider statusTypeTextProvider) {
      // Rejects null immediately so build() sees only values that were actually supplied.
      this.statusTypeTextProvider = Preconditions.checkNotNull(statusTypeTextProvider);
      return this;
    }

    /**
     * Throws IllegalStateException for the first of mapState, dayNameProvider or
     * statusTypeTextProvider that is missing.
     */
    @Override
    public MapboxViewComponent build() {
      Preconditions.checkBuilderRequirement(mapState, MapState.class);
      Preconditions.checkBuilderRequirement(dayNameProvider, DayNameProvider.class);
      Preconditions.checkBuilderRequirement(statusTypeTextProvider, StatusTypeTextProvider.class);
      return new MapboxViewComponentImpl(deviceFeatureComponent, mapState, dayNameProvider, statusTypeTextProvider);
    }
  }

  // Like the other map containers, but additionally hands out the Mapbox URL provider.
  private static final class MapboxViewComponentImpl implements MapboxViewComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final MapboxViewComponentImpl mapboxViewComponentImpl = this;

    private final MapState mapState;

    private final DayNameProvider dayNameProvider;

    private final StatusTypeTextProvider statusTypeTextProvider;

    private MapboxViewComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        MapState mapState, DayNameProvider dayNameProvider,
        StatusTypeTextProvider statusTypeTextProvider) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.mapState = mapState;
      this.dayNameProvider = dayNameProvider;
      this.statusTypeTextProvider = statusTypeTextProvider;
    }

    /**
     * Builds the same kind of factory, from the same sources, as the Google and Yandex map
     * containers.
     */
    @Override
    public MapViewModelFactory getViewModelFactory() {
      return new MapViewModelFactory(mapState, deviceFeatureComponent.application, deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getVehiclesInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getMapsInteractor()), dayNameProvider, statusTypeTextProvider, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    /**
     * Read from AppComponent on each call; a null result there raises a NullPointerException here.
     */
    @Override
    public MapboxUrlsProvider getMapboxUrlsProvider() {
      return Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getMapboxUrlsProvider());
    }
  }

  // No inputs; build() only binds the root.
  private static final class MapSettingsViewComponentBuilder implements MapSettingsViewComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private MapSettingsViewComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public MapSettingsViewComponent build() {
      return new MapSettingsViewComponentImpl(deviceFeatureComponent);
    }
  }

  // Serves both the map settings and the speed limit factories.
  private static final class MapSettingsViewComponentImpl implements MapSettingsViewComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final MapSettingsViewComponentImpl mapSettingsViewComponentImpl = this;

    private MapSettingsViewComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    /**
     * The permission manager comes from the root's cached provider, so every map settings factory
     * from one root shares it, while the other four arguments are fetched from AppComponent each
     * call.
     */
    @Override
    public MapSettingsViewModelFactory getMapSettingsViewModelFactory() {
      return new MapSettingsViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getGooglePlayServiceManager()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getAppSettingsInteractor()), deviceFeatureComponent.provideMapSettingsPermissionManagerProvider.get(), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getFeatureConfigInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    /**
     * Needs only the device and settings interactors plus the UI scheduler.
     */
    @Override
    public SpeedLimitViewModelFactory getSpeedLimitViewModelFactory() {
      return new SpeedLimitViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Requires a StatusTypeTextProvider before build().
  private static final class HistoryViewComponentBuilder implements HistoryViewComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private StatusTypeTextProvider statusTypeTextProvider;

    private HistoryViewComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public HistoryViewComponentBuilder statusTypeTextProvider(
        StatusTypeTextProvider statusTypeTextProvider) {
      this.statusTypeTextProvider = Preconditions.checkNotNull(statusTypeTextProvider);
      return this;
    }

    @Override
    public HistoryViewComponent build() {
      Preconditions.checkBuilderRequirement(statusTypeTextProvider, StatusTypeTextProvider.class);
      return new HistoryViewComponentImpl(deviceFeatureComponent, statusTypeTextProvider);
    }
  }

  // Keeps the status text provider for one history screen.
  private static final class HistoryViewComponentImpl implements HistoryViewComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final HistoryViewComponentImpl historyViewComponentImpl = this;

    private final StatusTypeTextProvider statusTypeTextProvider;

    private HistoryViewComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        StatusTypeTextProvider statusTypeTextProvider) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.statusTypeTextProvider = statusTypeTextProvider;
    }

    /**
     * Uses both the device and history interactors, with the caller's status text provider third.
     */
    @Override
    public HistoryViewModelFactory getViewModelFactory() {
      return new HistoryViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getHistoryInteractor()), statusTypeTextProvider, deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Same inputs and checks as the Mapbox and Yandex builders.
  private static final class GoogleMapViewComponentBuilder implements GoogleMapViewComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private MapState mapState;

    private DayNameProvider dayNameProvider;

    private StatusTypeTextProvider statusTypeTextProvider;

    private GoogleMapViewComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public GoogleMapViewComponentBuilder mapState(MapState mapState) {
      this.mapState = Preconditions.checkNotNull(mapState);
      return this;
    }

    @Override
    public GoogleMapViewComponentBuilder dayNameProvider(DayNameProvider dayNameProvider) {
      this.dayNameProvider = Preconditions.checkNotNull(dayNameProvider);
      return this;
    }

    @Override
    public GoogleMapViewComponentBuilder statusTypeTextProvider(
        StatusTypeTextProvider statusTypeTextProvider) {
      this.statusTypeTextProvider = Preconditions.checkNotNull(statusTypeTextProvider);
      return this;
    }

    @Override
    public GoogleMapViewComponent build() {
      Preconditions.checkBuilderRequirement(mapState, MapState.class);
      Preconditions.checkBuilderRequirement(dayNameProvider, DayNameProvider.class);
      Preconditions.checkBuilderRequirement(statusTypeTextProvider, StatusTypeTextProvider.class);
      return new GoogleMapViewComponentImpl(deviceFeatureComponent, mapState, dayNameProvider, statusTypeTextProvider);
    }
  }

  // Holds one Google map screen's inputs.
  private static final class GoogleMapViewComponentImpl implements GoogleMapViewComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final GoogleMapViewComponentImpl googleMapViewComponentImpl = this;

    private final MapState mapState;

    private final DayNameProvider dayNameProvider;

    private final StatusTypeTextProvider statusTypeTextProvider;

    private GoogleMapViewComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        MapState mapState, DayNameProvider dayNameProvider,
        StatusTypeTextProvider statusTypeTextProvider) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.mapState = mapState;
      this.dayNameProvider = dayNameProvider;
      this.statusTypeTextProvider = statusTypeTextProvider;
    }

    /**
     * Creates a new MapViewModelFactory per call from stored inputs and root and AppComponent
     * dependencies.
     */
    @Override
    public MapViewModelFactory getViewModelFactory() {
      return new MapViewModelFactory(mapState, deviceFeatureComponent.application, deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getVehiclesInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getMapsInteractor()), dayNameProvider, statusTypeTextProvider, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Requires a device id before build().
  private static final class EditTelemetryComponentBuilder implements EditTelemetryComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private Long deviceId;

    private EditTelemetryComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public EditTelemetryComponentBuilder deviceId(long deviceId) {
      this.deviceId = Preconditions.checkNotNull(deviceId);
      return this;
    }

    @Override
    public EditTelemetryComponent build() {
      Preconditions.checkBuilderRequirement(deviceId, Long.class);
      return new EditTelemetryComponentImpl(deviceFeatureComponent, deviceId);
    }
  }

  // Keeps the device id for one telemetry editing screen.
  private static final class EditTelemetryComponentImpl implements EditTelemetryComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final EditTelemetryComponentImpl editTelemetryComponentImpl = this;

    private final Long deviceId;

    private EditTelemetryComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        Long deviceId) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.deviceId = deviceId;
    }

    /**
     * Combines the device id and the root's OBD name provider with four interactors, the navigator
     * and the scheduler; telemetry storage is not passed here, unlike in the root's telemetry
     * factory.
     */
    @Override
    public EditTelemetryViewModelFactory getViewModelFactory() {
      return new EditTelemetryViewModelFactory(deviceId, deviceFeatureComponent.obdProvider, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getTelemetryInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getVehiclesInteractor()), deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Requires a device id before build().
  private static final class EditDeviceInfoComponentBuilder implements EditDeviceInfoComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private Long deviceId;

    private EditDeviceInfoComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public EditDeviceInfoComponentBuilder deviceId(long deviceId) {
      this.deviceId = Preconditions.checkNotNull(deviceId);
      return this;
    }

    @Override
    public EditDeviceInfoComponent build() {
      Preconditions.checkBuilderRequirement(deviceId, Long.class);
      return new EditDeviceInfoComponentImpl(deviceFeatureComponent, deviceId);
    }
  }

  // Keeps the device id for one device info editing screen.
  private static final class EditDeviceInfoComponentImpl implements EditDeviceInfoComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final EditDeviceInfoComponentImpl editDeviceInfoComponentImpl = this;

    private final Long deviceId;

    private EditDeviceInfoComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        Long deviceId) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.deviceId = deviceId;
    }

    /**
     * The device id comes first, then the settings and device interactors, the navigator and the
     * scheduler.
     */
    @Override
    public EditDeviceInfoViewModelFactory getViewModelFactory() {
      return new EditDeviceInfoViewModelFactory(deviceId, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Requires a device id before build().
  private static final class DeviceTransferComponentBuilder implements DeviceTransferComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private Long deviceId;

    private DeviceTransferComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public DeviceTransferComponentBuilder deviceId(long deviceId) {
      this.deviceId = Preconditions.checkNotNull(deviceId);
      return this;
    }

    @Override
    public DeviceTransferComponent build() {
      Preconditions.checkBuilderRequirement(deviceId, Long.class);
      return new DeviceTransferComponentImpl(deviceFeatureComponent, deviceId);
    }
  }

  // Keeps the device id for one transfer screen.
  private static final class DeviceTransferComponentImpl implements DeviceTransferComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final DeviceTransferComponentImpl deviceTransferComponentImpl = this;

    private final Long deviceId;

    private DeviceTransferComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        Long deviceId) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.deviceId = deviceId;
    }

    /**
     * Only the settings interactor and UI scheduler accompany the device id; no navigator is
     * passed.
     */
    @Override
    public DeviceTransferViewModelFactory getViewModelFactory() {
      return new DeviceTransferViewModelFactory(deviceId, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Collects the locale string for the device settings screen.
  private static final class DeviceSettingsViewComponentBuilder implements DeviceSettingsViewComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private String locale;

    private DeviceSettingsViewComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public DeviceSettingsViewComponentBuilder locale(String locale) {
      this.locale = Preconditions.checkNotNull(locale);
      return this;
    }

    @Override
    public DeviceSettingsViewComponent build() {
      Preconditions.checkBuilderRequirement(locale, String.class);
      return new DeviceSettingsViewComponentImpl(deviceFeatureComponent, locale);
    }
  }

  // Keeps the locale for one device settings screen.
  private static final class DeviceSettingsViewComponentImpl implements DeviceSettingsViewComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final DeviceSettingsViewComponentImpl deviceSettingsViewComponentImpl = this;

    private final String locale;

    private DeviceSettingsViewComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        String locale) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.locale = locale;
    }

    /**
     * Pulls the device, vehicles and OBD interactors, the demo manager and the scheduler, with the
     * locale first and the navigator second.
     */
    @Override
    public DeviceSettingsViewModelFactory getViewModelFactory() {
      return new DeviceSettingsViewModelFactory(locale, deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getVehiclesInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getObdInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDemoManager()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Requires a device id before build().
  private static final class DeviceInfoComponentBuilder implements DeviceInfoComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private Long deviceId;

    private DeviceInfoComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public DeviceInfoComponentBuilder deviceId(long deviceId) {
      this.deviceId = Preconditions.checkNotNull(deviceId);
      return this;
    }

    @Override
    public DeviceInfoComponent build() {
      Preconditions.checkBuilderRequirement(deviceId, Long.class);
      return new DeviceInfoComponentImpl(deviceFeatureComponent, deviceId);
    }
  }

  // Keeps the device id for one device info screen.
  private static final class DeviceInfoComponentImpl implements DeviceInfoComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final DeviceInfoComponentImpl deviceInfoComponentImpl = this;

    private final Long deviceId;

    private DeviceInfoComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        Long deviceId) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.deviceId = deviceId;
    }

    /**
     * The widest settings factory: the device id plus sharing, settings, user and device
     * interactors, the demo manager, the navigator and the scheduler.
     */
    @Override
    public DeviceInfoViewModelFactory getViewModelFactory() {
      return new DeviceInfoViewModelFactory(deviceId, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getSharingInteractor()), deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUserInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDemoManager()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Collects the three inputs the control panel's factories need; all three are required.
  private static final class ControlComponentBuilder implements ControlComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private LastEventProvider lastEventProvider;

    private StatusTypeTextProvider statusTypeTextProvider;

    private ElapsedTimeFormatter timeFormatter;

    private ControlComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public ControlComponentBuilder lastEventProvider(LastEventProvider lastEventProvider) {
      this.lastEventProvider = Preconditions.checkNotNull(lastEventProvider);
      return this;
    }

    @Override
    public ControlComponentBuilder statusTypeTextProvider(
        StatusTypeTextProvider statusTypeTextProvider) {
      this.statusTypeTextProvider = Preconditions.checkNotNull(statusTypeTextProvider);
      return this;
    }

    @Override
    public ControlComponentBuilder timeFormatter(ElapsedTimeFormatter timeFormatter) {
      this.timeFormatter = Preconditions.checkNotNull(timeFormatter);
      return this;
    }

    /**
     * Checks lastEventProvider, then statusTypeTextProvider, then timeFormatter, throwing
     * IllegalStateException for the first unset one.
     */
    @Override
    public ControlComponent build() {
      Preconditions.checkBuilderRequirement(lastEventProvider, LastEventProvider.class);
      Preconditions.checkBuilderRequirement(statusTypeTextProvider, StatusTypeTextProvider.class);
      Preconditions.checkBuilderRequirement(timeFormatter, ElapsedTimeFormatter.class);
      return new ControlComponentImpl(deviceFeatureComponent, lastEventProvider, statusTypeTextProvider, timeFormatter);
    }
  }

  // Serves the many control panel factories; each getter creates a new factory, and most of them
  // need only the device interactor and the UI scheduler.
  private static final class ControlComponentImpl implements ControlComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final ControlComponentImpl controlComponentImpl = this;

    /**
     * Consumed only by getViewModelFactory.
     */
    private final StatusTypeTextProvider statusTypeTextProvider;

    /**
     * Consumed only by getTimerViewModelFactory.
     */
    private final ElapsedTimeFormatter timeFormatter;

    /**
     * Consumed only by getLastEventViewModelFactory.
     */
    private final LastEventProvider lastEventProvider;

    private ControlComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        LastEventProvider lastEventProvider, StatusTypeTextProvider statusTypeTextProvider,
        ElapsedTimeFormatter timeFormatter) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.statusTypeTextProvider = statusTypeTextProvider;
      this.timeFormatter = timeFormatter;
      this.lastEventProvider = lastEventProvider;
    }

    /**
     * Passes the stored status text provider between the device interactor and the navigator.
     */
    @Override
    public ControlViewModelFactory getViewModelFactory() {
      return new ControlViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), statusTypeTextProvider, deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    /**
     * This is the control panel's autostart factory; the settings autostart factory is a different
     * class created by AutostartComponentImpl.
     */
    @Override
    public AutostartViewModelFactory getAutostartViewModelFactory() {
      return new AutostartViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    @Override
    public SensorViewModelFactory getSensorViewModelFactory() {
      return new SensorViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    @Override
    public ModeViewModelFactory getModeViewModelFactory() {
      return new ModeViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    @Override
    public TimerViewModelFactory getTimerViewModelFactory() {
      // The formatter given to the builder sits between the device interactor and the scheduler.
      return new TimerViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), timeFormatter, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    @Override
    public IndicatorsViewModelFactory getIndicatorsViewModelFactory() {
      return new IndicatorsViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    @Override
    public GuardViewModelFactory getGuardViewModelFactory() {
      return new GuardViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    /**
     * The only control factory that receives the root's vehicle storage helper.
     */
    @Override
    public VehicleViewModelFactory getVehicleViewModelFactory() {
      return new VehicleViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getVehiclesInteractor()), deviceFeatureComponent.vehiclesStorage, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    @Override
    public HeaderViewModelFactory getHeaderViewModelFactory() {
      return new HeaderViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    @Override
    public LastEventViewModelFactory getLastEventViewModelFactory() {
      // Needs the history interactor and the stored last event provider in addition to the device
      // interactor, navigator and scheduler.
      return new LastEventViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getHistoryInteractor()), lastEventProvider, deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    @Override
    public TooltipsViewModelFactory getTooltipsViewModelFactory() {
      // Adds the command interactor to the usual device interactor and scheduler.
      return new TooltipsViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getCmdInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    @Override
    public EngineViewModelFactory getEngineViewModelFactory() {
      return new EngineViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    @Override
    public StatusViewModelFactory getStatusViewModelFactory() {
      return new StatusViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    @Override
    public ReedAlarmViewModelFactory getReedAlarmViewModelFactory() {
      return new ReedAlarmViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    @Override
    public RideViewModelFactory getRideViewModelFactory() {
      // Uses the root's OBD name provider and the app config from AppComponent.
      return new RideViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), deviceFeatureComponent.obdProvider, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getAppConfig()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Takes no inputs; build() supplies its own module.
  private static final class CommandComponentBuilder implements CommandComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private CommandComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public CommandComponent build() {
      // A new CommandModule per build, so each command container gets its own module and therefore
      // its own engine start minutes storage.
      return new CommandComponentImpl(deviceFeatureComponent, new CommandModule());
    }
  }

  // Owns a lazily created EngineStartMinutesStorage shared by its own getters but not with other
  // command containers.
  private static final class CommandComponentImpl implements CommandComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final CommandComponentImpl commandComponentImpl = this;

    /**
     * Assigned in initialize; DoubleCheck makes the storage a single instance within this
     * container.
     */
    private Provider<EngineStartMinutesStorage> provideEngineStartMinutesStorageProvider;

    private CommandComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        CommandModule commandModuleParam) {
      this.deviceFeatureComponent = deviceFeatureComponent;

      // Must run before any getter, since both storage-related getters dereference the provider
      // this sets.
      initialize(commandModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CommandModule commandModuleParam) {
      // Reads the root's applicationProvider, which the root assigned during its own construction,
      // so it is ready whenever a command builder exists.
      this.provideEngineStartMinutesStorageProvider = DoubleCheck.provider(CommandModule_ProvideEngineStartMinutesStorageFactory.create(commandModuleParam, deviceFeatureComponent.applicationProvider));
    }

    @Override
    public CommandViewModelFactory getViewModelFactory() {
      // Builds the command factory from four AppComponent values, the navigator and the scheduler;
      // it does not touch the storage provider.
      return new CommandViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getCmdInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getXmlSettingsInteractor()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDemoManager()), deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }

    @Override
    public EngineStartMinutesViewModelFactory getEngineStartMinutesViewModelFactory() {
      // The factory receives the cached storage; calling this twice and
      // getEngineStartMinutesStorage once on the same container all yield the same storage object.
      return new EngineStartMinutesViewModelFactory(provideEngineStartMinutesStorageProvider.get());
    }

    @Override
    public EngineStartMinutesStorage getEngineStartMinutesStorage() {
      // Returns the same instance the engine start minutes factory received, creating it on first
      // use.
      return provideEngineStartMinutesStorageProvider.get();
    }
  }

  // Collects the root's inputs; deviceModule is optional and the rest are required.
  private static final class Builder implements DeviceFeatureComponent.Builder {
    private AppComponent appComponent;

    private DeviceFeatureModule deviceFeatureModule;

    private Application application;

    private DeviceFeatureNavigator navigator;

    private ObdNameProvider obdProvider;

    private TelemetryStorage telemetryStorage;

    private VehicleStorageHelper vehiclesStorage;

    private Builder() {
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Like every setter here, throws a NullPointerException at once for null, so build()
      // failures point only to setters that were never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder deviceModule(DeviceFeatureModule deviceModule) {
      // Optional; when skipped, build() uses a default DeviceFeatureModule.
      this.deviceFeatureModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder navigator(DeviceFeatureNavigator navigator) {
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public Builder obdProvider(ObdNameProvider obdProvider) {
      this.obdProvider = Preconditions.checkNotNull(obdProvider);
      return this;
    }

    @Override
    public Builder telemetryStorage(TelemetryStorage telemetryStorage) {
      this.telemetryStorage = Preconditions.checkNotNull(telemetryStorage);
      return this;
    }

    @Override
    public Builder vehiclesStorage(VehicleStorageHelper vehiclesStorage) {
      this.vehiclesStorage = Preconditions.checkNotNull(vehiclesStorage);
      return this;
    }

    /**
     * Validates inputs and creates the root; the builder keeps its values, so a second build()
     * produces another root with its own cached singletons.
     */
    @Override
    public DeviceFeatureComponent build() {
      // Checked before the module default is applied, so a missing AppComponent is reported ahead
      // of any other missing input.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Supplying no module is allowed; for example,
      // builder().appComponent(a).application(app).navigator(n).obdProvider(o).telemetryStorage(t).vehiclesStorage(v).build()
      // creates a root with a fresh default module.
      if (deviceFeatureModule == null) {
        this.deviceFeatureModule = new DeviceFeatureModule();
      }
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(navigator, DeviceFeatureNavigator.class);
      Preconditions.checkBuilderRequirement(obdProvider, ObdNameProvider.class);
      Preconditions.checkBuilderRequirement(telemetryStorage, TelemetryStorage.class);
      Preconditions.checkBuilderRequirement(vehiclesStorage, VehicleStorageHelper.class);
      // Argument order differs from the setter order; the module comes first, matching the
      // constructor's parameter list.
      return new DaggerDeviceFeatureComponent(deviceFeatureModule, appComponent, application, navigator, obdProvider, telemetryStorage, vehiclesStorage);
    }
  }

  // Requires the bluetoothPermissionRequired flag before build().
  private static final class BleSettingsComponentBuilder implements BleSettingsComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    /**
     * Boxed so null can mean not set, since a primitive boolean would default to false and hide a
     * missing call.
     */
    private Boolean bluetoothPermissionRequired;

    private BleSettingsComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public BleSettingsComponentBuilder bluetoothPermissionRequired(
        boolean bluetoothPermissionRequired) {
      // The primitive is boxed, so the null check cannot fail; calling the setter with either true
      // or false marks the flag as set.
      this.bluetoothPermissionRequired = Preconditions.checkNotNull(bluetoothPermissionRequired);
      return this;
    }

    @Override
    public BleSettingsComponent build() {
      Preconditions.checkBuilderRequirement(bluetoothPermissionRequired, Boolean.class);
      return new BleSettingsComponentImpl(deviceFeatureComponent, bluetoothPermissionRequired);
    }
  }

  // Keeps the flag for one BLE settings screen.
  private static final class BleSettingsComponentImpl implements BleSettingsComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final BleSettingsComponentImpl bleSettingsComponentImpl = this;

    private final Boolean bluetoothPermissionRequired;

    private BleSettingsComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        Boolean bluetoothPermissionRequired) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.bluetoothPermissionRequired = bluetoothPermissionRequired;
    }

    /**
     * The flag is passed second, between the device interactor and the demo manager.
     */
    @Override
    public BleSettingsViewModelFactory getViewModelFactory() {
      return new BleSettingsViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDeviceInteractor()), bluetoothPermissionRequired, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getDemoManager()), deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Takes no inputs, so build() cannot fail on a requirement.
  private static final class BleConnectionComponentBuilder implements BleConnectionComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private BleConnectionComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public BleConnectionComponent build() {
      return new BleConnectionComponentImpl(deviceFeatureComponent);
    }
  }

  private static final class BleConnectionComponentImpl implements BleConnectionComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final BleConnectionComponentImpl bleConnectionComponentImpl = this;

    private BleConnectionComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    /**
     * Needs only the BLE connection preferences and the UI scheduler from AppComponent.
     */
    @Override
    public BleConnectionViewModelFactory getViewModelFactory() {
      return new BleConnectionViewModelFactory(Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getBleConnectionPreferences()), Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  // Requires a device id before build().
  private static final class AutostartComponentBuilder implements AutostartComponent.Builder {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private Long deviceId;

    private AutostartComponentBuilder(DaggerDeviceFeatureComponent deviceFeatureComponent) {
      this.deviceFeatureComponent = deviceFeatureComponent;
    }

    @Override
    public AutostartComponentBuilder deviceId(long deviceId) {
      this.deviceId = Preconditions.checkNotNull(deviceId);
      return this;
    }

    @Override
    public AutostartComponent build() {
      Preconditions.checkBuilderRequirement(deviceId, Long.class);
      return new AutostartComponentImpl(deviceFeatureComponent, deviceId);
    }
  }

  // Keeps the device id for one settings autostart screen.
  private static final class AutostartComponentImpl implements AutostartComponent {
    private final DaggerDeviceFeatureComponent deviceFeatureComponent;

    private final AutostartComponentImpl autostartComponentImpl = this;

    private final Long deviceId;

    private AutostartComponentImpl(DaggerDeviceFeatureComponent deviceFeatureComponent,
        Long deviceId) {
      this.deviceFeatureComponent = deviceFeatureComponent;
      this.deviceId = deviceId;
    }

    /**
     * Spelled with its full package because the imported AutostartViewModelFactory is the control
     * panel's class of the same simple name; this one takes the device id, settings interactor,
     * navigator and scheduler.
     */
    @Override
    public ru.bravania.app.feature.device.settings.autostart.AutostartViewModelFactory getViewModelFactory() {
      return new ru.bravania.app.feature.device.settings.autostart.AutostartViewModelFactory(deviceId, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getSettingsInteractor()), deviceFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(deviceFeatureComponent.appComponent.getUiScheduler()));
    }
  }
}
