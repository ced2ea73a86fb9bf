/*
 * Supplies ControlViewModelFactory objects to the Dagger graph from four providers: a device
 * interactor, a StatusTypeTextProvider, a feature navigator and a UI scheduler. create wraps the
 * providers, and get resolves all four on each call and hands them to newInstance. newInstance is
 * the single place where the constructor is called.
 */
package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.common.StatusTypeTextProvider;
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class ControlViewModelFactory_Factory implements Factory<ControlViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  /**
   * Despite its name, this field is a Provider whose get yields a StatusTypeTextProvider object,
   * not any text.
   */
  private final Provider<StatusTypeTextProvider> statusTypeTextProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Keeps the providers as given; none is called until get, so building this factory never creates
   * the dependencies themselves.
   */
  public ControlViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<StatusTypeTextProvider> statusTypeTextProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.statusTypeTextProvider = statusTypeTextProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public ControlViewModelFactory get() {
    // Java evaluates these arguments left to right, so the providers are called in this order, and
    // each call yields a new ControlViewModelFactory.
    return newInstance(deviceInteractorProvider.get(), statusTypeTextProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static ControlViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<StatusTypeTextProvider> statusTypeTextProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new ControlViewModelFactory_Factory(deviceInteractorProvider, statusTypeTextProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * The argument order here must match ControlViewModelFactory's constructor exactly, because the
   * values are passed by position.
   */
  public static ControlViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      StatusTypeTextProvider statusTypeTextProvider, DeviceFeatureNavigator navigator,
      Scheduler uiScheduler) {
    return new ControlViewModelFactory(deviceInteractor, statusTypeTextProvider, navigator, uiScheduler);
  }
}
