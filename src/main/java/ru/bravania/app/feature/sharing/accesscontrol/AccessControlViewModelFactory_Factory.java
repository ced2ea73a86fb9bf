/*
 * Supplies AccessControlViewModelFactory objects to Dagger by holding one Provider per constructor
 * argument. On each get() it asks every provider for a value and hands them, in constructor order,
 * to newInstance. The static create wraps a set of providers in a new factory, and newInstance
 * builds the object straight from values.
 */
package ru.bravania.app.feature.sharing.accesscontrol;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.trunk.domain.TrunkInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccessControlViewModelFactory_Factory implements Factory<AccessControlViewModelFactory> {
  // Yields a boxed Long that get() unboxes into the primitive deviceId parameter.
  private final Provider<Long> deviceIdProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<TrunkInteractor> trunkInteractorProvider;

  private final Provider<SharingFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public AccessControlViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<TrunkInteractor> trunkInteractorProvider,
      Provider<SharingFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.trunkInteractorProvider = trunkInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AccessControlViewModelFactory get() {
    // Every call queries all five providers again and constructs a new
    // AccessControlViewModelFactory; whether the dependencies themselves are new depends on each
    // provider. If deviceIdProvider returns null, unboxing throws a NullPointerException before
    // construction.
    return newInstance(deviceIdProvider.get(), deviceInteractorProvider.get(), trunkInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static AccessControlViewModelFactory_Factory create(
      Provider<Long> deviceIdProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<TrunkInteractor> trunkInteractorProvider,
      Provider<SharingFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new AccessControlViewModelFactory_Factory(deviceIdProvider, deviceInteractorProvider, trunkInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  // Takes deviceId as a primitive long, so it can never be null here, and passes all arguments
  // unchanged to the constructor.
  public static AccessControlViewModelFactory newInstance(long deviceId,
      DeviceInteractor deviceInteractor, TrunkInteractor trunkInteractor,
      SharingFeatureNavigator navigator, Scheduler uiScheduler) {
    return new AccessControlViewModelFactory(deviceId, deviceInteractor, trunkInteractor, navigator, uiScheduler);
  }
}
