/*
 * Dagger factory that creates a TrunkSharingViewModelFactory from four providers: device id, trunk
 * interactor, sharing navigator and UI scheduler. It takes no check-link flag; get reads each
 * provider on every call and forwards the values to newInstance in constructor order.
 */
package ru.bravania.app.feature.sharing.trunk.sharing;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator;
import ru.bravania.sdk.trunk.domain.TrunkInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrunkSharingViewModelFactory_Factory implements Factory<TrunkSharingViewModelFactory> {
  // Supplies a boxed Long that is unboxed to long when passed to newInstance, so it must not yield
  // null.
  private final Provider<Long> deviceIdProvider;

  private final Provider<TrunkInteractor> trunkInteractorProvider;

  private final Provider<SharingFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TrunkSharingViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<TrunkInteractor> trunkInteractorProvider,
      Provider<SharingFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.trunkInteractorProvider = trunkInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public TrunkSharingViewModelFactory get() {
    // Builds a new TrunkSharingViewModelFactory on each call, with values freshly pulled from
    // every provider.
    return newInstance(deviceIdProvider.get(), trunkInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static TrunkSharingViewModelFactory_Factory create(
      Provider<Long> deviceIdProvider, Provider<TrunkInteractor> trunkInteractorProvider,
      Provider<SharingFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new TrunkSharingViewModelFactory_Factory(deviceIdProvider, trunkInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  // Static so callers holding plain values can construct the factory without providers.
  public static TrunkSharingViewModelFactory newInstance(long deviceId,
      TrunkInteractor trunkInteractor, SharingFeatureNavigator navigator, Scheduler uiScheduler) {
    return new TrunkSharingViewModelFactory(deviceId, trunkInteractor, navigator, uiScheduler);
  }
}
