/*
 * Supplies FspAccessSharedViewModelFactory instances to Dagger by holding five Providers and, on
 * each get() call, taking one value from every provider and passing them to newInstance, which
 * calls the constructor. create builds this factory from the providers, and newInstance can also
 * be called directly with plain values. Nothing is cached between calls, so every get() makes a
 * new target and asks each provider again.
 */
package ru.bravania.app.feature.sharing.fsp;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.sharing.ItemUserWithSharedDevice;
import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator;
import ru.bravania.sdk.sharing.domain.SharingInteractor;

public final class FspAccessSharedViewModelFactory_Factory implements Factory<FspAccessSharedViewModelFactory> {
  /**
   * Holds the device id as a boxed Long, which get() unboxes into the primitive long that
   * newInstance takes.
   */
  private final Provider<Long> deviceIdProvider;

  /**
   * The array from this provider goes to the target as is, and this class makes no copy of it.
   */
  private final Provider<ItemUserWithSharedDevice[]> itemsProvider;

  private final Provider<SharingInteractor> sharingInteractorProvider;

  private final Provider<SharingFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public FspAccessSharedViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<ItemUserWithSharedDevice[]> itemsProvider,
      Provider<SharingInteractor> sharingInteractorProvider,
      Provider<SharingFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.itemsProvider = itemsProvider;
    this.sharingInteractorProvider = sharingInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public FspAccessSharedViewModelFactory get() {
    // The argument order must match newInstance's signature. Unboxing the Long from
    // deviceIdProvider means a null from that provider throws NullPointerException before the
    // constructor runs.
    return newInstance(deviceIdProvider.get(), itemsProvider.get(), sharingInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static FspAccessSharedViewModelFactory_Factory create(
      Provider<Long> deviceIdProvider,
      Provider<ItemUserWithSharedDevice[]> itemsProvider,
      Provider<SharingInteractor> sharingInteractorProvider,
      Provider<SharingFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new FspAccessSharedViewModelFactory_Factory(deviceIdProvider, itemsProvider, sharingInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * Builds the target from values that are already resolved, bypassing the providers. get()
   * delegates here, so both paths construct the target the same way.
   */
  public static FspAccessSharedViewModelFactory newInstance(long deviceId,
      ItemUserWithSharedDevice[] items, SharingInteractor sharingInteractor,
      SharingFeatureNavigator navigator, Scheduler uiScheduler) {
    return new FspAccessSharedViewModelFactory(deviceId, items, sharingInteractor, navigator, uiScheduler);
  }
}
