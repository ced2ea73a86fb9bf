/*
 * Makes AutostartViewModelFactory objects from four providers: a device id, the settings
 * interactor, the navigator and the UI scheduler. The providers are stored at construction, and
 * each get call resolves every one of them before passing the values to newInstance, which calls
 * the target constructor.
 */
package ru.bravania.app.feature.device.settings.autostart;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.settings.domain.SettingsInteractor;

public final class AutostartViewModelFactory_Factory implements Factory<AutostartViewModelFactory> {
  /**
   * Holds a boxed Long, but newInstance takes a primitive long. The value is unboxed during get,
   * so a provider returning null causes a NullPointerException there.
   */
  private final Provider<Long> deviceIdProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public AutostartViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AutostartViewModelFactory get() {
    // The device id is resolved on every call, so each new AutostartViewModelFactory carries
    // whatever id the provider returns at that moment.
    return newInstance(deviceIdProvider.get(), settingsInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static AutostartViewModelFactory_Factory create(Provider<Long> deviceIdProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new AutostartViewModelFactory_Factory(deviceIdProvider, settingsInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * Takes the id as a primitive, so a caller using this method directly cannot pass null.
   */
  public static AutostartViewModelFactory newInstance(long deviceId,
      SettingsInteractor settingsInteractor, DeviceFeatureNavigator navigator,
      Scheduler uiScheduler) {
    return new AutostartViewModelFactory(deviceId, settingsInteractor, navigator, uiScheduler);
  }
}
