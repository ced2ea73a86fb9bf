/*
 * Dagger factory that builds a TrunkInstructionViewModelFactory from five providers: device id,
 * the check-link flag, the trunk interactor, the sharing navigator and the UI scheduler. Each get
 * call pulls a value from every provider and passes the values, in constructor order, to
 * newInstance. create is the static entry point that wires the providers in.
 */
package ru.bravania.app.feature.sharing.trunk.instruction;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator;
import ru.bravania.sdk.trunk.domain.TrunkInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrunkInstructionViewModelFactory_Factory implements Factory<TrunkInstructionViewModelFactory> {
  // Yields a boxed Long that is unboxed to long when passed to newInstance, so it must not supply
  // null; the same holds for the Boolean flag.
  private final Provider<Long> deviceIdProvider;

  private final Provider<Boolean> checkLinkProvider;

  private final Provider<TrunkInteractor> trunkInteractorProvider;

  private final Provider<SharingFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TrunkInstructionViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<Boolean> checkLinkProvider, Provider<TrunkInteractor> trunkInteractorProvider,
      Provider<SharingFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.checkLinkProvider = checkLinkProvider;
    this.trunkInteractorProvider = trunkInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public TrunkInstructionViewModelFactory get() {
    // Every provider is queried on each call and nothing is cached here, so whether values are
    // shared depends on each provider's own scope.
    return newInstance(deviceIdProvider.get(), checkLinkProvider.get(), trunkInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static TrunkInstructionViewModelFactory_Factory create(
      Provider<Long> deviceIdProvider, Provider<Boolean> checkLinkProvider,
      Provider<TrunkInteractor> trunkInteractorProvider,
      Provider<SharingFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new TrunkInstructionViewModelFactory_Factory(deviceIdProvider, checkLinkProvider, trunkInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  // Static so callers that already hold plain values can build the factory without any providers.
  public static TrunkInstructionViewModelFactory newInstance(long deviceId, boolean checkLink,
      TrunkInteractor trunkInteractor, SharingFeatureNavigator navigator, Scheduler uiScheduler) {
    return new TrunkInstructionViewModelFactory(deviceId, checkLink, trunkInteractor, navigator, uiScheduler);
  }
}
