/*
 * Supplies TrunkInteractor objects by reading an SdkContext, a CacheStorageFactory, a TimeProvider
 * and an SlnetComponent from their providers and passing them to SdkModule.provideTrunkInteractor.
 * The constructor keeps the providers unresolved. Each get() queries all four and calls the module
 * again, since no built instance is cached. A null from the module is turned into an exception.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.cache.CacheStorageFactory;
import ru.bravania.sdk.trunk.domain.TrunkInteractor;

public final class SdkModule_ProvideTrunkInteractorFactory implements Factory<TrunkInteractor> {
  private final SdkModule module;

  private final Provider<SdkContext> sdkContextProvider;

  private final Provider<CacheStorageFactory> cacheStorageFactoryProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<SlnetComponent> slnetProvider;

  public SdkModule_ProvideTrunkInteractorFactory(SdkModule module, Provider<SdkContext> sdkContextProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<TimeProvider> timeProvider, Provider<SlnetComponent> slnetProvider) {
    this.module = module;
    this.sdkContextProvider = sdkContextProvider;
    this.cacheStorageFactoryProvider = cacheStorageFactoryProvider;
    this.timeProvider = timeProvider;
    this.slnetProvider = slnetProvider;
  }

  /**
   * Order is context, cache storage factory, time, slnet, with slnet last, unlike most sibling
   * factories. A throw from an earlier provider means slnet is never resolved.
   */
  @Override
  public TrunkInteractor get() {
    return provideTrunkInteractor(module, sdkContextProvider.get(), cacheStorageFactoryProvider.get(), timeProvider.get(), slnetProvider.get());
  }

  /**
   * Wraps the providers in constructor order. Two providers with different types cannot be swapped
   * without a compile error, but the order must still match the constructor.
   */
  public static SdkModule_ProvideTrunkInteractorFactory create(SdkModule module, Provider<SdkContext> sdkContextProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<TimeProvider> timeProvider, Provider<SlnetComponent> slnetProvider) {
    return new SdkModule_ProvideTrunkInteractorFactory(module, sdkContextProvider, cacheStorageFactoryProvider, timeProvider, slnetProvider);
  }

  /**
   * Static entry for resolved values. checkNotNullFromProvides throws NullPointerException on a
   * null module result.
   */
  public static TrunkInteractor provideTrunkInteractor(SdkModule instance, SdkContext sdkContext, CacheStorageFactory cacheStorageFactory, TimeProvider timeProvider, SlnetComponent slnet) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrunkInteractor(sdkContext, cacheStorageFactory, timeProvider, slnet));
  }
}
