/*
 * Creates the NewsInteractor from the SlnetComponent, a CacheStorageFactory, the SdkContext and a
 * TimeProvider via SdkModule.provideNewsInteractor. Here the context comes before the time
 * provider, unlike the feature config factory, because the order follows this module method's own
 * parameter list. get resolves all four on each call, and the static method delegates with a null
 * check.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.cache.CacheStorageFactory;
import ru.bravania.sdk.news.domain.NewsInteractor;

public final class SdkModule_ProvideNewsInteractorFactory implements Factory<NewsInteractor> {
  private final SdkModule module;

  private final Provider<SlnetComponent> slnetProvider;

  private final Provider<CacheStorageFactory> cacheStorageFactoryProvider;

  private final Provider<SdkContext> sdkContextProvider;

  /**
   * Holds a Provider of TimeProvider, so its get returns the TimeProvider object, not a time
   * value.
   */
  private final Provider<TimeProvider> timeProvider;

  /**
   * Parameter order fixes the order create must use. Each parameter has a distinct type, so
   * swapping two of them fails to compile.
   */
  public SdkModule_ProvideNewsInteractorFactory(SdkModule module, Provider<SlnetComponent> slnetProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<SdkContext> sdkContextProvider, Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.slnetProvider = slnetProvider;
    this.cacheStorageFactoryProvider = cacheStorageFactoryProvider;
    this.sdkContextProvider = sdkContextProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public NewsInteractor get() {
    // Lookups run left to right: slnet, cache storage factory, context, time provider. An
    // exception from one skips the rest and the module call.
    return provideNewsInteractor(module, slnetProvider.get(), cacheStorageFactoryProvider.get(), sdkContextProvider.get(), timeProvider.get());
  }

  public static SdkModule_ProvideNewsInteractorFactory create(SdkModule module, Provider<SlnetComponent> slnetProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<SdkContext> sdkContextProvider, Provider<TimeProvider> timeProvider) {
    return new SdkModule_ProvideNewsInteractorFactory(module, slnetProvider, cacheStorageFactoryProvider, sdkContextProvider, timeProvider);
  }

  public static NewsInteractor provideNewsInteractor(SdkModule instance, SlnetComponent slnet, CacheStorageFactory cacheStorageFactory, SdkContext sdkContext, TimeProvider timeProvider) {
    // If provideNewsInteractor returns null, checkNotNullFromProvides throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNewsInteractor(slnet, cacheStorageFactory, sdkContext, timeProvider));
  }
}
