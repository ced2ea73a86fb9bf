/*
 * Builds MeasureUnitViewModelFactory objects from five injected Providers. The constructor only
 * stores the providers. get() asks each provider for a value, in constructor-parameter order, and
 * passes the results to newInstance, which performs the actual construction. create wraps a set of
 * providers in a new instance of this class. newInstance can also be called directly by code that
 * already holds resolved dependencies.
 */
package ru.bravania.app.feature.device.settings.units;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.settings.domain.SettingsInteractor;

public final class MeasureUnitViewModelFactory_Factory implements Factory<MeasureUnitViewModelFactory> {
  /**
   * The Long from this provider is auto-unboxed when get() passes it to newInstance, so a null
   * value fails there with NullPointerException, before the view-model factory exists.
   */
  private final Provider<Long> deviceIdProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<DeviceFeatureNavigator> deviceFeatureNavigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public MeasureUnitViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<DeviceFeatureNavigator> deviceFeatureNavigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.deviceFeatureNavigatorProvider = deviceFeatureNavigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public MeasureUnitViewModelFactory get() {
    // A new MeasureUnitViewModelFactory is returned on every call. The interactors, navigator and
    // scheduler are whatever the providers hand back at that moment.
    return newInstance(deviceIdProvider.get(), settingsInteractorProvider.get(), deviceInteractorProvider.get(), deviceFeatureNavigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static MeasureUnitViewModelFactory_Factory create(Provider<Long> deviceIdProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<DeviceFeatureNavigator> deviceFeatureNavigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new MeasureUnitViewModelFactory_Factory(deviceIdProvider, settingsInteractorProvider, deviceInteractorProvider, deviceFeatureNavigatorProvider, uiSchedulerProvider);
  }

  /**
   * This method has no provider indirection, so every argument must already be resolved. get()
   * routes through it so that construction happens in exactly one place.
   */
  public static MeasureUnitViewModelFactory newInstance(long deviceId,
      SettingsInteractor settingsInteractor, DeviceInteractor deviceInteractor,
      DeviceFeatureNavigator deviceFeatureNavigator, Scheduler uiScheduler) {
    return new MeasureUnitViewModelFactory(deviceId, settingsInteractor, deviceInteractor, deviceFeatureNavigator, uiScheduler);
  }
}
