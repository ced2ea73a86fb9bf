/*
 * Supplies TrunkAlreadySharedViewModelFactory instances to Dagger by keeping five Providers. Each
 * get() takes one value from every provider and hands them to newInstance, which calls the
 * constructor. create builds this factory from providers, and newInstance accepts values that are
 * already resolved. Nothing is cached, so every get() makes a new target and asks each provider
 * again, including the one for the trunk link.
 */
package ru.bravania.app.feature.sharing.trunk.alreadyshared;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator;
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon;
import ru.bravania.sdk.trunk.domain.TrunkInteractor;

public final class TrunkAlreadySharedViewModelFactory_Factory implements Factory<TrunkAlreadySharedViewModelFactory> {
  private final Provider<Long> deviceIdProvider;

  /**
   * The trunk link is passed through as given, so a null from this provider reaches the
   * constructor unchanged, unlike the device id.
   */
  private final Provider<TrunkLinkCommon> trunkLinkProvider;

  private final Provider<TrunkInteractor> trunkInteractorProvider;

  private final Provider<SharingFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TrunkAlreadySharedViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<TrunkLinkCommon> trunkLinkProvider,
      Provider<TrunkInteractor> trunkInteractorProvider,
      Provider<SharingFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.trunkLinkProvider = trunkLinkProvider;
    this.trunkInteractorProvider = trunkInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public TrunkAlreadySharedViewModelFactory get() {
    // The device id Long is unboxed into newInstance's long parameter, so a null from
    // deviceIdProvider throws NullPointerException before construction.
    return newInstance(deviceIdProvider.get(), trunkLinkProvider.get(), trunkInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static TrunkAlreadySharedViewModelFactory_Factory create(Provider<Long> deviceIdProvider,
      Provider<TrunkLinkCommon> trunkLinkProvider,
      Provider<TrunkInteractor> trunkInteractorProvider,
      Provider<SharingFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new TrunkAlreadySharedViewModelFactory_Factory(deviceIdProvider, trunkLinkProvider, trunkInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static TrunkAlreadySharedViewModelFactory newInstance(long deviceId,
      TrunkLinkCommon trunkLink, TrunkInteractor trunkInteractor,
      SharingFeatureNavigator navigator, Scheduler uiScheduler) {
    return new TrunkAlreadySharedViewModelFactory(deviceId, trunkLink, trunkInteractor, navigator, uiScheduler);
  }
}
