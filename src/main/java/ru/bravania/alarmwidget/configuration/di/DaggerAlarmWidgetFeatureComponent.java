/*
 * Builds the object graph for one alarm widget configuration screen from an app-wide AppComponent
 * plus a widget device id, device name and navigator. The Builder collects these four inputs and
 * refuses to build until all are set. The constructor stores them, then initialize wires the
 * interactor providers into a single cached AlarmSyncProvider. getViewModelFactory joins that
 * cached provider with interactors taken straight from the AppComponent and the per-widget values.
 */
package ru.bravania.alarmwidget.configuration.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.alarmwidget.common.AlarmSyncProvider;
import ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModelFactory;
import ru.bravania.alarmwidget.configuration.navigator.AlarmWidgetFeatureNavigator;
import ru.bravania.app.AppComponent;
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.settings.domain.SettingsInteractor;
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor;

public final class DaggerAlarmWidgetFeatureComponent implements AlarmWidgetFeatureComponent {
  private final DaggerAlarmWidgetFeatureComponent alarmWidgetFeatureComponent = this;

  private Provider<AlarmWidgetInteractor> getAlarmWidgetInteractorProvider;

  private Provider<AppSettingsInteractor> getAppSettingsInteractorProvider;

  private Provider<SettingsInteractor> getSettingsInteractorProvider;

  private Provider<XmlSettingsInteractor> getXmlSettingsInteractorProvider;

  /**
   * Wrapped in DoubleCheck, so the AlarmSyncProvider is created on the first get and the same
   * instance is reused by every view model factory from this component.
   */
  private Provider<AlarmSyncProvider> provideAlarmSyncProvider;

  private final AppComponent appComponent;

  /**
   * Held boxed because the Builder stores it as a Long, letting build tell a missing id from a set
   * one.
   */
  private final Long widgetDeviceId;

  private final String widgetDeviceName;

  private final AlarmWidgetFeatureNavigator navigator;

  private DaggerAlarmWidgetFeatureComponent(AlarmWidgetFeatureModule alarmWidgetFeatureModule,
      AppComponent appComponentParam, AlarmWidgetFeatureNavigator navigatorParam,
      Long widgetDeviceIdParam, String widgetDeviceNameParam) {
    this.appComponent = appComponentParam;
    this.widgetDeviceId = widgetDeviceIdParam;
    this.widgetDeviceName = widgetDeviceNameParam;
    this.navigator = navigatorParam;
    // The four inputs are stored first, then initialize builds providers that capture the same
    // AppComponent.
    initialize(alarmWidgetFeatureModule, appComponentParam, navigatorParam, widgetDeviceIdParam, widgetDeviceNameParam);
  }

  public static AlarmWidgetFeatureComponent.Builder builder() {
    return new DaggerAlarmWidgetFeatureComponent.Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AlarmWidgetFeatureModule alarmWidgetFeatureModule,
      final AppComponent appComponentParam, final AlarmWidgetFeatureNavigator navigatorParam,
      final Long widgetDeviceIdParam, final String widgetDeviceNameParam) {
    // These adapters defer each AppComponent lookup to their own get, so no interactor is
    // requested until the AlarmSyncProvider is first needed.
    this.getAlarmWidgetInteractorProvider = new ru_bravania_app_AppComponent_getAlarmWidgetInteractor(appComponentParam);
    this.getAppSettingsInteractorProvider = new ru_bravania_app_AppComponent_getAppSettingsInteractor(appComponentParam);
    this.getSettingsInteractorProvider = new ru_bravania_app_AppComponent_getSettingsInteractor(appComponentParam);
    this.getXmlSettingsInteractorProvider = new ru_bravania_app_AppComponent_getXmlSettingsInteractor(appComponentParam);
    this.provideAlarmSyncProvider = DoubleCheck.provider(AlarmWidgetFeatureModule_ProvideAlarmSyncProviderFactory.create(alarmWidgetFeatureModule, getAlarmWidgetInteractorProvider, getAppSettingsInteractorProvider, getSettingsInteractorProvider, getXmlSettingsInteractorProvider));
  }

  @Override
  public AlarmWidgetFeatureViewModelFactory getViewModelFactory() {
    // A new view model factory is built on every call, while its AlarmSyncProvider is the cached
    // one; each checkNotNullFromComponent throws a NullPointerException if the AppComponent
    // returns null.
    return new AlarmWidgetFeatureViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getAlarmWidgetInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getXmlSettingsInteractor()), provideAlarmSyncProvider.get(), widgetDeviceId, widgetDeviceName, navigator, Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler()));
  }

  /**
   * Adapts one AppComponent getter to the Provider interface so the AlarmSyncProvider factory can
   * take it as an input.
   */
  private static final class ru_bravania_app_AppComponent_getAlarmWidgetInteractor implements Provider<AlarmWidgetInteractor> {
    private final AppComponent appComponent;

    ru_bravania_app_AppComponent_getAlarmWidgetInteractor(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AlarmWidgetInteractor get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAlarmWidgetInteractor());
    }
  }

  private static final class ru_bravania_app_AppComponent_getAppSettingsInteractor implements Provider<AppSettingsInteractor> {
    private final AppComponent appComponent;

    ru_bravania_app_AppComponent_getAppSettingsInteractor(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppSettingsInteractor get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppSettingsInteractor());
    }
  }

  private static final class ru_bravania_app_AppComponent_getSettingsInteractor implements Provider<SettingsInteractor> {
    private final AppComponent appComponent;

    ru_bravania_app_AppComponent_getSettingsInteractor(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsInteractor get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSettingsInteractor());
    }
  }

  private static final class ru_bravania_app_AppComponent_getXmlSettingsInteractor implements Provider<XmlSettingsInteractor> {
    private final AppComponent appComponent;

    ru_bravania_app_AppComponent_getXmlSettingsInteractor(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public XmlSettingsInteractor get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getXmlSettingsInteractor());
    }
  }

  /**
   * Collects the four required inputs; each setter rejects null right away and returns the builder
   * for chaining.
   */
  private static final class Builder implements AlarmWidgetFeatureComponent.Builder {
    private AlarmWidgetFeatureNavigator navigator;

    private Long widgetDeviceId;

    private String widgetDeviceName;

    private AppComponent appComponent;

    @Override
    public DaggerAlarmWidgetFeatureComponent.Builder navigator(
        AlarmWidgetFeatureNavigator navigator) {
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public DaggerAlarmWidgetFeatureComponent.Builder widgetDeviceId(long widgetDeviceId) {
      // The primitive long is boxed into a Long here, which is what marks the id as set for build.
      this.widgetDeviceId = Preconditions.checkNotNull(widgetDeviceId);
      return this;
    }

    @Override
    public DaggerAlarmWidgetFeatureComponent.Builder widgetDeviceName(String widgetDeviceName) {
      this.widgetDeviceName = Preconditions.checkNotNull(widgetDeviceName);
      return this;
    }

    @Override
    public DaggerAlarmWidgetFeatureComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AlarmWidgetFeatureComponent build() {
      // Each check throws IllegalStateException naming the missing type if that setter was never
      // called, so a component can't be built with a null input.
      Preconditions.checkBuilderRequirement(navigator, AlarmWidgetFeatureNavigator.class);
      Preconditions.checkBuilderRequirement(widgetDeviceId, Long.class);
      Preconditions.checkBuilderRequirement(widgetDeviceName, String.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // A new module instance is created on every build, so components built separately share no
      // AlarmSyncProvider.
      return new DaggerAlarmWidgetFeatureComponent(new AlarmWidgetFeatureModule(), appComponent, navigator, widgetDeviceId, widgetDeviceName);
    }
  }
}
