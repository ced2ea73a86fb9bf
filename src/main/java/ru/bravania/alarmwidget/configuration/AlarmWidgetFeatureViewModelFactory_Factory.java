/*
 * Builds AlarmWidgetFeatureViewModelFactory instances for dependency injection from eight
 * providers, one per constructor argument. The constructor and create only store the providers,
 * and no dependency is resolved until get. Each call to get pulls one value from every provider in
 * parameter order and passes them to newInstance. newInstance is the single place that calls the
 * target constructor, so it can also be called directly when all arguments are already resolved.
 */
package ru.bravania.alarmwidget.configuration;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.alarmwidget.common.AlarmSyncProvider;
import ru.bravania.alarmwidget.configuration.navigator.AlarmWidgetFeatureNavigator;
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor;

public final class AlarmWidgetFeatureViewModelFactory_Factory implements Factory<AlarmWidgetFeatureViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<AlarmWidgetInteractor> alarmWidgetInteractorProvider;

  private final Provider<XmlSettingsInteractor> xmlSettingsInteractorProvider;

  private final Provider<AlarmSyncProvider> alarmSyncProvider;

  /**
   * Boxed Long provider: get unboxes its value, so a null from this provider would throw
   * NullPointerException.
   */
  private final Provider<Long> widgetDeviceIdProvider;

  private final Provider<String> widgetDeviceNameProvider;

  private final Provider<AlarmWidgetFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Only stores the providers and fetches nothing, so building this factory resolves no
   * dependency.
   */
  public AlarmWidgetFeatureViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<AlarmWidgetInteractor> alarmWidgetInteractorProvider,
      Provider<XmlSettingsInteractor> xmlSettingsInteractorProvider,
      Provider<AlarmSyncProvider> alarmSyncProvider, Provider<Long> widgetDeviceIdProvider,
      Provider<String> widgetDeviceNameProvider,
      Provider<AlarmWidgetFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.alarmWidgetInteractorProvider = alarmWidgetInteractorProvider;
    this.xmlSettingsInteractorProvider = xmlSettingsInteractorProvider;
    this.alarmSyncProvider = alarmSyncProvider;
    this.widgetDeviceIdProvider = widgetDeviceIdProvider;
    this.widgetDeviceNameProvider = widgetDeviceNameProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Fetches a value from every provider on each call and constructs a new object, so two calls
   * yield two distinct instances even when the providers return shared dependencies.
   */
  @Override
  public AlarmWidgetFeatureViewModelFactory get() {
    // The provider order here must match newInstance's parameter list, and the id is unboxed with
    // longValue because newInstance takes a primitive long.
    return newInstance(deviceInteractorProvider.get(), alarmWidgetInteractorProvider.get(), xmlSettingsInteractorProvider.get(), alarmSyncProvider.get(), widgetDeviceIdProvider.get().longValue(), widgetDeviceNameProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same eight providers in the same order.
   */
  public static AlarmWidgetFeatureViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<AlarmWidgetInteractor> alarmWidgetInteractorProvider,
      Provider<XmlSettingsInteractor> xmlSettingsInteractorProvider,
      Provider<AlarmSyncProvider> alarmSyncProvider, Provider<Long> widgetDeviceIdProvider,
      Provider<String> widgetDeviceNameProvider,
      Provider<AlarmWidgetFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new AlarmWidgetFeatureViewModelFactory_Factory(deviceInteractorProvider, alarmWidgetInteractorProvider, xmlSettingsInteractorProvider, alarmSyncProvider, widgetDeviceIdProvider, widgetDeviceNameProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * Builds the target from already resolved values, passing every argument through unchanged in
   * the target constructor's parameter order.
   */
  public static AlarmWidgetFeatureViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      AlarmWidgetInteractor alarmWidgetInteractor, XmlSettingsInteractor xmlSettingsInteractor,
      AlarmSyncProvider alarmSyncProvider, long widgetDeviceId, String widgetDeviceName,
      AlarmWidgetFeatureNavigator navigator, Scheduler uiScheduler) {
    return new AlarmWidgetFeatureViewModelFactory(deviceInteractor, alarmWidgetInteractor, xmlSettingsInteractor, alarmSyncProvider, widgetDeviceId, widgetDeviceName, navigator, uiScheduler);
  }
}
