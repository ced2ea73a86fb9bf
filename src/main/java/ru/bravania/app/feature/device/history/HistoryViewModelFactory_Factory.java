/*
 * Builds HistoryViewModelFactory instances for dependency injection from five providers: device
 * and history interactors, a status text provider, a navigator and a UI Scheduler. create stores
 * the providers, and each get() asks every provider for a value and passes them, in constructor
 * order, to newInstance. Nothing is cached here, so whether the factories share dependencies
 * depends on the providers supplied.
 */
package ru.bravania.app.feature.device.history;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.common.StatusTypeTextProvider;
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.history.domain.HistoryInteractor;

public final class HistoryViewModelFactory_Factory implements Factory<HistoryViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<HistoryInteractor> historyInteractorProvider;

  private final Provider<StatusTypeTextProvider> statusTypeTextProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public HistoryViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<HistoryInteractor> historyInteractorProvider,
      Provider<StatusTypeTextProvider> statusTypeTextProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.historyInteractorProvider = historyInteractorProvider;
    this.statusTypeTextProvider = statusTypeTextProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public HistoryViewModelFactory get() {
    // Each call asks all five providers again, so a provider that creates new objects gives each
    // factory instance its own dependencies.
    return newInstance(
        deviceInteractorProvider.get(), historyInteractorProvider.get(), statusTypeTextProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is requested until get() is called.
   */
  public static HistoryViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<HistoryInteractor> historyInteractorProvider,
      Provider<StatusTypeTextProvider> statusTypeTextProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new HistoryViewModelFactory_Factory(deviceInteractorProvider, historyInteractorProvider, statusTypeTextProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the factory directly, without providers.
   */
  public static HistoryViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      HistoryInteractor historyInteractor, StatusTypeTextProvider statusTypeTextProvider,
      DeviceFeatureNavigator navigator, Scheduler uiScheduler) {
    return new HistoryViewModelFactory(deviceInteractor, historyInteractor, statusTypeTextProvider, navigator, uiScheduler);
  }
}
