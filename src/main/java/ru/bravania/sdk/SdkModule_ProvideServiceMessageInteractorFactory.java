/*
 * Supplies ServiceMessageInteractor objects by reading a CacheStorageFactory, a TimeProvider and
 * an SdkContext from their providers and passing them to
 * SdkModule.provideServiceMessageInteractor. The constructor only stores the providers and
 * resolves none of them. All lookups happen inside get(), which keeps no result, so each call
 * builds through the module again. A null return is rejected with an exception.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.cache.CacheStorageFactory;
import ru.bravania.sdk.servicemessage.domain.ServiceMessageInteractor;

public final class SdkModule_ProvideServiceMessageInteractorFactory implements Factory<ServiceMessageInteractor> {
  private final SdkModule module;

  private final Provider<CacheStorageFactory> cacheStorageFactoryProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideServiceMessageInteractorFactory(SdkModule module, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<TimeProvider> timeProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.cacheStorageFactoryProvider = cacheStorageFactoryProvider;
    this.timeProvider = timeProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  /**
   * The three providers are called left to right: cache storage factory, then time, then context.
   * An exception from any one of them stops the later lookups and the module call.
   */
  @Override
  public ServiceMessageInteractor get() {
    return provideServiceMessageInteractor(module, cacheStorageFactoryProvider.get(), timeProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideServiceMessageInteractorFactory create(SdkModule module, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<TimeProvider> timeProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideServiceMessageInteractorFactory(module, cacheStorageFactoryProvider, timeProvider, sdkContextProvider);
  }

  /**
   * The arguments must stay in the module method's parameter order. checkNotNullFromProvides
   * throws NullPointerException if the module yields null.
   */
  public static ServiceMessageInteractor provideServiceMessageInteractor(SdkModule instance, CacheStorageFactory cacheStorageFactory, TimeProvider timeProvider, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceMessageInteractor(cacheStorageFactory, timeProvider, sdkContext));
  }
}
