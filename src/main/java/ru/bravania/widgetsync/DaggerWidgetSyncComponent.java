/*
 * Builds the widget sync object graph. The builder takes an SDK component and a scheduler, and the
 * constructor stores the scheduler and wires the providers in initialize. The three interface
 * methods then hand out the results. Nine dependencies are read through small adapters that call
 * the SDK component's getters on every request. The sync engine and the cache manager are each
 * built lazily on first request and then reused for the life of this component instance, and the
 * scheduler given to the engine is the same instance returned as the UI scheduler.
 */
package ru.bravania.widgetsync;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.SdkComponent;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.bravania.sdk.cmd.domain.CmdInteractor;
import ru.bravania.sdk.connection.domain.ConnectionInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.security.domain.SecurityInteractor;
import ru.bravania.sdk.user.domain.UserInteractor;
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor;
import ru.bravania.sdk.widget.domain.WidgetInteractor;
import ru.bravania.widgetsync.domain.WidgetCacheManager;
import ru.bravania.widgetsync.domain.WidgetSyncEngine;

public final class DaggerWidgetSyncComponent implements WidgetSyncComponent {
  /**
   * Each provider field is set once in initialize and never reassigned. The SDK-backed ones ask
   * the SDK component again on every get, so they cache nothing themselves.
   */
  private Provider<DeviceInteractor> deviceInteractorProvider;

  private Provider<VehiclesInteractor> vehiclesInteractorProvider;

  private Provider<UserInteractor> userInteractorProvider;

  private Provider<CmdInteractor> cmdInteractorProvider;

  private Provider<AuthInteractor> authInteractorProvider;

  private Provider<ConnectionInteractor> connectionInteractorProvider;

  private Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private Provider<SecurityInteractor> securityInteractorProvider;

  private Provider<TimeProvider> timeProvider;

  private Provider<Scheduler> schedulerProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds the engine through the module and every later
   * get on this component returns that same instance. A second built component gets its own
   * engine.
   */
  private Provider<WidgetSyncEngine> widgetSyncEngineProvider;

  private Provider<WidgetInteractor> widgetInteractorProvider;

  /**
   * Cached the same way as the engine, so repeated getCacheManager calls return one manager per
   * component.
   */
  private Provider<WidgetCacheManager> cacheManagerProvider;

  @SuppressWarnings("UnusedVariable")
  private final Scheduler scheduler;

  private final DaggerWidgetSyncComponent widgetSyncComponent = this;

  private DaggerWidgetSyncComponent(WidgetSyncModule widgetSyncModuleParam,
      SdkComponent sdkComponentParam, Scheduler schedulerParam) {
    this.scheduler = schedulerParam;
    initialize(widgetSyncModuleParam, sdkComponentParam, schedulerParam);

  }

  /**
   * Returns a new, empty builder on each call. Builders share no state, so two builds never share
   * engines or cache managers.
   */
  public static WidgetSyncComponent.Builder builder() {
    return new DaggerWidgetSyncComponent.Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final WidgetSyncModule widgetSyncModuleParam,
      final SdkComponent sdkComponentParam, final Scheduler schedulerParam) {
    // The SDK adapters must be assigned before the factory calls below, because create captures
    // the Provider references as they are at that moment. A field still null at that point would
    // only fail later, with a NullPointerException on the first get.
    this.deviceInteractorProvider = new DeviceInteractorProvider(sdkComponentParam);
    this.vehiclesInteractorProvider = new VehiclesInteractorProvider(sdkComponentParam);
    this.userInteractorProvider = new UserInteractorProvider(sdkComponentParam);
    this.cmdInteractorProvider = new CmdInteractorProvider(sdkComponentParam);
    this.authInteractorProvider = new AuthInteractorProvider(sdkComponentParam);
    this.connectionInteractorProvider = new ConnectionInteractorProvider(sdkComponentParam);
    this.appSettingsInteractorProvider = new AppSettingsInteractorProvider(sdkComponentParam);
    this.securityInteractorProvider = new SecurityInteractorProvider(sdkComponentParam);
    this.timeProvider = new TimeProviderProvider(sdkComponentParam);
    // InstanceFactory always returns schedulerParam itself, so the engine receives the exact
    // scheduler that getUiScheduler exposes.
    this.schedulerProvider = InstanceFactory.create(schedulerParam);
    // The first get on this DoubleCheck wrapper calls each of the nine SDK getters once, builds
    // the engine, and stores it. After that, no SDK getter is called again for the engine.
    this.widgetSyncEngineProvider = DoubleCheck.provider(WidgetSyncModule_ProvideWidgetSyncEngine$widget_mazdaGoogleReleaseFactory.create(widgetSyncModuleParam, deviceInteractorProvider, vehiclesInteractorProvider, userInteractorProvider, cmdInteractorProvider, authInteractorProvider, connectionInteractorProvider, appSettingsInteractorProvider, securityInteractorProvider, timeProvider, schedulerProvider));
    // Only the cache manager factory uses this provider, so it can be created just before that
    // factory. The timeProvider adapter is shared by both factories, but it holds no cache, so
    // each gets what the SDK returns at its own build time.
    this.widgetInteractorProvider = new WidgetInteractorProvider(sdkComponentParam);
    this.cacheManagerProvider = DoubleCheck.provider(WidgetSyncModule_ProvideWidgetCacheManager$widget_mazdaGoogleReleaseFactory.create(widgetSyncModuleParam, widgetInteractorProvider, timeProvider));
  }

  @Override
  public WidgetSyncEngine getSyncEngine() {
    // The first call builds the engine under DoubleCheck's lock and throws NullPointerException if
    // any SDK getter or the module returns null. A failed build is not stored, so the next call
    // tries again.
    return widgetSyncEngineProvider.get();
  }

  @Override
  public WidgetCacheManager getCacheManager() {
    return cacheManagerProvider.get();
  }

  @Override
  public Scheduler getUiScheduler() {
    // Unlike the other two methods, this involves no provider and no lazy work.
    return scheduler;
  }

  private static final class Builder implements WidgetSyncComponent.Builder {
    private SdkComponent sdkComponent;

    private Scheduler scheduler;

    @Override
    public DaggerWidgetSyncComponent.Builder sdkComponent(SdkComponent sdkComponentParam) {
      // Rejects null at once with a NullPointerException. Calling the setter again replaces the
      // earlier value, as does the scheduler setter below.
      this.sdkComponent = Preconditions.checkNotNull(sdkComponentParam);
      return this;
    }

    @Override
    public DaggerWidgetSyncComponent.Builder scheduler(Scheduler schedulerParam) {
      this.scheduler = Preconditions.checkNotNull(schedulerParam);
      return this;
    }

    @Override
    public WidgetSyncComponent build() {
      // Both inputs must have been set. A missing one throws IllegalStateException here rather
      // than failing later inside a provider.
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      // Creates a fresh module on each build, so calling build twice on one builder still yields
      // two components with separate engines and cache managers.
      return new DaggerWidgetSyncComponent(new WidgetSyncModule(), sdkComponent, scheduler);
    }
  }

  /**
   * Calls the SDK getter on every request and throws NullPointerException if it returns null. Each
   * adapter below follows the same pattern for its own getter.
   */
  private static final class DeviceInteractorProvider implements Provider<DeviceInteractor> {
    private final SdkComponent sdkComponent;

    DeviceInteractorProvider(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public DeviceInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getDeviceInteractor());
    }
  }

  private static final class VehiclesInteractorProvider implements Provider<VehiclesInteractor> {
    private final SdkComponent sdkComponent;

    VehiclesInteractorProvider(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public VehiclesInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getVehiclesInteractor());
    }
  }

  private static final class UserInteractorProvider implements Provider<UserInteractor> {
    private final SdkComponent sdkComponent;

    UserInteractorProvider(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public UserInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getUserInteractor());
    }
  }

  private static final class CmdInteractorProvider implements Provider<CmdInteractor> {
    private final SdkComponent sdkComponent;

    CmdInteractorProvider(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public CmdInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getCmdInteractor());
    }
  }

  private static final class AuthInteractorProvider implements Provider<AuthInteractor> {
    private final SdkComponent sdkComponent;

    AuthInteractorProvider(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public AuthInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getAuthInteractor());
    }
  }

  private static final class ConnectionInteractorProvider implements Provider<ConnectionInteractor> {
    private final SdkComponent sdkComponent;

    ConnectionInteractorProvider(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public ConnectionInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getConnectionInteractor());
    }
  }

  private static final class AppSettingsInteractorProvider implements Provider<AppSettingsInteractor> {
    private final SdkComponent sdkComponent;

    AppSettingsInteractorProvider(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public AppSettingsInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getAppSettingsInteractor());
    }
  }

  private static final class SecurityInteractorProvider implements Provider<SecurityInteractor> {
    private final SdkComponent sdkComponent;

    SecurityInteractorProvider(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public SecurityInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getSecurityInteractor());
    }
  }

  /**
   * This adapter serves both the engine factory and the cache manager factory.
   */
  private static final class TimeProviderProvider implements Provider<TimeProvider> {
    private final SdkComponent sdkComponent;

    TimeProviderProvider(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public TimeProvider get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getTimeProvider());
    }
  }

  /**
   * Used only by the cache manager factory.
   */
  private static final class WidgetInteractorProvider implements Provider<WidgetInteractor> {
    private final SdkComponent sdkComponent;

    WidgetInteractorProvider(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public WidgetInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getWidgetInteractor());
    }
  }
}
