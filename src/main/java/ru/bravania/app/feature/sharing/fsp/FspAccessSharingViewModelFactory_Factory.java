/*
 * Supplies FspAccessSharingViewModelFactory instances to Dagger by keeping five Providers and, on
 * every get(), drawing one value from each and passing them to newInstance, which calls the
 * constructor. create builds this factory from the providers, and newInstance also accepts plain
 * values. Nothing is cached, so each get() makes a new target and queries every provider again.
 */
package ru.bravania.app.feature.sharing.fsp;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator;
import ru.bravania.sdk.sharing.domain.SharingInteractor;

public final class FspAccessSharingViewModelFactory_Factory implements Factory<FspAccessSharingViewModelFactory> {
  private final Provider<Long> deviceIdProvider;

  private final Provider<SharingInteractor> sharingInteractorProvider;

  private final Provider<SharingFeatureNavigator> navigatorProvider;

  /**
   * Provides a String array rather than ItemUserWithSharedDevice items. It is fourth in the
   * constructor order, and get() must keep it in that position.
   */
  private final Provider<String[]> itemsProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public FspAccessSharingViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<SharingInteractor> sharingInteractorProvider,
      Provider<SharingFeatureNavigator> navigatorProvider, Provider<String[]> itemsProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.sharingInteractorProvider = sharingInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.itemsProvider = itemsProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public FspAccessSharingViewModelFactory get() {
    // Arguments follow newInstance's order, with items after navigator. The Long device id is
    // unboxed, so a null from its provider throws NullPointerException here.
    return newInstance(deviceIdProvider.get(), sharingInteractorProvider.get(), navigatorProvider.get(), itemsProvider.get(), uiSchedulerProvider.get());
  }

  public static FspAccessSharingViewModelFactory_Factory create(Provider<Long> deviceIdProvider,
      Provider<SharingInteractor> sharingInteractorProvider,
      Provider<SharingFeatureNavigator> navigatorProvider, Provider<String[]> itemsProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new FspAccessSharingViewModelFactory_Factory(deviceIdProvider, sharingInteractorProvider, navigatorProvider, itemsProvider, uiSchedulerProvider);
  }

  public static FspAccessSharingViewModelFactory newInstance(long deviceId,
      SharingInteractor sharingInteractor, SharingFeatureNavigator navigator, String[] items,
      Scheduler uiScheduler) {
    return new FspAccessSharingViewModelFactory(deviceId, sharingInteractor, navigator, items, uiScheduler);
  }
}
