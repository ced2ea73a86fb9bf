/*
 * Builds UserAccessSharingViewModelFactory objects from five providers. The static create wraps
 * the providers into this factory. Each get call then reads every provider once, in field order,
 * and hands the values to newInstance, which calls the constructor. Nothing is cached here, so
 * each get call constructs a separate factory object, even when the providers return the same
 * values.
 */
package ru.bravania.app.feature.sharing.users;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator;
import ru.bravania.sdk.sharing.domain.SharingInteractor;

public final class UserAccessSharingViewModelFactory_Factory implements Factory<UserAccessSharingViewModelFactory> {
  private final Provider<Long> deviceIdProvider;

  private final Provider<SharingInteractor> sharingInteractorProvider;

  private final Provider<SharingFeatureNavigator> navigatorProvider;

  private final Provider<String[]> itemsProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public UserAccessSharingViewModelFactory_Factory(Provider<Long> deviceIdProvider,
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
  public UserAccessSharingViewModelFactory get() {
    // The provider order here must match the constructor's parameter order. deviceId is unboxed
    // from Long, so a null device id throws NullPointerException before anything is constructed.
    return newInstance(deviceIdProvider.get(), sharingInteractorProvider.get(), navigatorProvider.get(), itemsProvider.get(), uiSchedulerProvider.get());
  }

  public static UserAccessSharingViewModelFactory_Factory create(
      Provider<Long> deviceIdProvider, Provider<SharingInteractor> sharingInteractorProvider,
      Provider<SharingFeatureNavigator> navigatorProvider, Provider<String[]> itemsProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new UserAccessSharingViewModelFactory_Factory(deviceIdProvider, sharingInteractorProvider, navigatorProvider, itemsProvider, uiSchedulerProvider);
  }

  /**
   * This static entry point works without providers, for callers that already hold the five
   * values.
   */
  public static UserAccessSharingViewModelFactory newInstance(long deviceId,
      SharingInteractor sharingInteractor, SharingFeatureNavigator navigator, String[] items,
      Scheduler uiScheduler) {
    return new UserAccessSharingViewModelFactory(deviceId, sharingInteractor, navigator, items, uiScheduler);
  }
}
