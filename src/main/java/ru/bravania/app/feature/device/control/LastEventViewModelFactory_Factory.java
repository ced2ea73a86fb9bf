/*
 * Supplies LastEventViewModelFactory objects to the Dagger graph from five providers: device and
 * history interactors, a LastEventProvider, a feature navigator and a UI scheduler. create wraps
 * the providers, and get resolves all five on every call. newInstance then passes them by position
 * to the constructor. Only the providers are held, so building this factory creates none of the
 * dependencies.
 */
package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.history.domain.HistoryInteractor;

public final class LastEventViewModelFactory_Factory implements Factory<LastEventViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<HistoryInteractor> historyInteractorProvider;

  /**
   * Despite its name, this field is the Provider that supplies a LastEventProvider instance, not
   * the LastEventProvider itself.
   */
  private final Provider<LastEventProvider> lastEventProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Stores the five providers without checking them; a null one causes a NullPointerException at
   * the first get, not here.
   */
  public LastEventViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<HistoryInteractor> historyInteractorProvider,
      Provider<LastEventProvider> lastEventProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.historyInteractorProvider = historyInteractorProvider;
    this.lastEventProvider = lastEventProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Evaluates the providers left to right in constructor order and returns a fresh
   * LastEventViewModelFactory per call. If a provider fails, its exception reaches the caller, and
   * the providers after it are not called.
   */
  @Override
  public LastEventViewModelFactory get() {
    return newInstance(deviceInteractorProvider.get(), historyInteractorProvider.get(), lastEventProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static LastEventViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<HistoryInteractor> historyInteractorProvider,
      Provider<LastEventProvider> lastEventProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new LastEventViewModelFactory_Factory(deviceInteractorProvider, historyInteractorProvider, lastEventProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * The parameter order mirrors LastEventViewModelFactory's constructor exactly, and any
   * reordering must be made in get, create and the constructor together.
   */
  public static LastEventViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      HistoryInteractor historyInteractor, LastEventProvider lastEventProvider,
      DeviceFeatureNavigator navigator, Scheduler uiScheduler) {
    return new LastEventViewModelFactory(deviceInteractor, historyInteractor, lastEventProvider, navigator, uiScheduler);
  }
}
