/*
 * Supplies NotificationsViewModelFactory instances from six providers via dagger.internal.Factory.
 * The providers are stored at construction and read only inside get. get resolves each provider
 * once per call and forwards the values to newInstance, which is the single place that invokes the
 * target constructor.
 */
package ru.bravania.app.feature.device.settings.notifications;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.settings.domain.SettingsInteractor;

public final class NotificationsViewModelFactory_Factory implements Factory<NotificationsViewModelFactory> {
  /**
   * Provides the StringNameProvider instance. It comes first because the target constructor takes
   * the name source ahead of the navigator and the device id.
   */
  private final Provider<StringNameProvider> nameProvider;

  private final Provider<DeviceFeatureNavigator> deviceFeatureNavigatorProvider;

  /**
   * The device id is boxed here and unboxed to long when get calls newInstance. A null value
   * therefore throws NullPointerException.
   */
  private final Provider<Long> deviceIdProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public NotificationsViewModelFactory_Factory(Provider<StringNameProvider> nameProvider,
      Provider<DeviceFeatureNavigator> deviceFeatureNavigatorProvider,
      Provider<Long> deviceIdProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.nameProvider = nameProvider;
    this.deviceFeatureNavigatorProvider = deviceFeatureNavigatorProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public NotificationsViewModelFactory get() {
    // The six lookups run in parameter order on every call, and each call yields a new object.
    return newInstance(nameProvider.get(), deviceFeatureNavigatorProvider.get(), deviceIdProvider.get(), settingsInteractorProvider.get(), deviceInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static NotificationsViewModelFactory_Factory create(
      Provider<StringNameProvider> nameProvider,
      Provider<DeviceFeatureNavigator> deviceFeatureNavigatorProvider,
      Provider<Long> deviceIdProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new NotificationsViewModelFactory_Factory(nameProvider, deviceFeatureNavigatorProvider, deviceIdProvider, settingsInteractorProvider, deviceInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Unlike the OBD and telemetry factories above, the device id is the third parameter here.
   * Callers passing values directly must follow this order.
   */
  public static NotificationsViewModelFactory newInstance(StringNameProvider nameProvider,
      DeviceFeatureNavigator deviceFeatureNavigator, long deviceId,
      SettingsInteractor settingsInteractor, DeviceInteractor deviceInteractor, Scheduler uiScheduler) {
    return new NotificationsViewModelFactory(nameProvider, deviceFeatureNavigator, deviceId, settingsInteractor, deviceInteractor, uiScheduler);
  }
}
