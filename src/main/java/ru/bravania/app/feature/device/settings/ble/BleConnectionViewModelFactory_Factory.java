/*
 * Yields BleConnectionViewModelFactory objects from two providers: connection preferences and the
 * UI scheduler. The providers are kept as they are, and every get call resolves both and passes
 * them to newInstance, which calls the target constructor.
 */
package ru.bravania.app.feature.device.settings.ble;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.ble.BleConnectionPreferences;

public final class BleConnectionViewModelFactory_Factory implements Factory<BleConnectionViewModelFactory> {
  private final Provider<BleConnectionPreferences> preferencesProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public BleConnectionViewModelFactory_Factory(
      Provider<BleConnectionPreferences> preferencesProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public BleConnectionViewModelFactory get() {
    // Preferences are resolved before the scheduler, and each call builds a new
    // BleConnectionViewModelFactory.
    return newInstance(preferencesProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores both providers without resolving either.
   */
  public static BleConnectionViewModelFactory_Factory create(
      Provider<BleConnectionPreferences> preferencesProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new BleConnectionViewModelFactory_Factory(preferencesProvider, uiSchedulerProvider);
  }

  /**
   * Lets a caller that already holds the preferences and scheduler build the factory without going
   * through providers.
   */
  public static BleConnectionViewModelFactory newInstance(BleConnectionPreferences preferences,
      Scheduler uiScheduler) {
    return new BleConnectionViewModelFactory(preferences, uiScheduler);
  }
}
