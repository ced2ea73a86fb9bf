/*
 * Supplies UserInteractor objects by gathering an AndroidIdProvider, an SlnetComponent, a
 * DeviceDAO, a CacheStorageFactory and an SdkContext from their providers and passing them to
 * SdkModule.provideUserInteractor. The five providers are stored at construction and queried only
 * inside get(). No instance is cached, so every call builds through the module again. A null from
 * the module is turned into a NullPointerException.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.sdk.android.unique.AndroidIdProvider;
import ru.bravania.sdk.cache.CacheStorageFactory;
import ru.bravania.sdk.device.data.DeviceDAO;
import ru.bravania.sdk.user.domain.UserInteractor;

public final class SdkModule_ProvideUserInteractorFactory implements Factory<UserInteractor> {
  private final SdkModule module;

  /**
   * A Provider whose value is itself an AndroidIdProvider. Calling get() on it returns that
   * object, which is passed to the module as is.
   */
  private final Provider<AndroidIdProvider> androidIdProvider;

  private final Provider<SlnetComponent> slnetProvider;

  private final Provider<DeviceDAO> deviceDAOProvider;

  private final Provider<CacheStorageFactory> cacheStorageFactoryProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideUserInteractorFactory(SdkModule module, Provider<AndroidIdProvider> androidIdProvider, Provider<SlnetComponent> slnetProvider, Provider<DeviceDAO> deviceDAOProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.androidIdProvider = androidIdProvider;
    this.slnetProvider = slnetProvider;
    this.deviceDAOProvider = deviceDAOProvider;
    this.cacheStorageFactoryProvider = cacheStorageFactoryProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  /**
   * Five lookups run left to right: android id provider, slnet, device DAO, cache storage factory,
   * context. If any of them throws, the later ones are not queried and the module is not called.
   */
  @Override
  public UserInteractor get() {
    return provideUserInteractor(module, androidIdProvider.get(), slnetProvider.get(), deviceDAOProvider.get(), cacheStorageFactoryProvider.get(), sdkContextProvider.get());
  }

  /**
   * Mirrors the constructor's six parameters in the same order and only wraps them. No provider is
   * resolved here.
   */
  public static SdkModule_ProvideUserInteractorFactory create(SdkModule module, Provider<AndroidIdProvider> androidIdProvider, Provider<SlnetComponent> slnetProvider, Provider<DeviceDAO> deviceDAOProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideUserInteractorFactory(module, androidIdProvider, slnetProvider, deviceDAOProvider, cacheStorageFactoryProvider, sdkContextProvider);
  }

  /**
   * Static entry for callers holding resolved values, in the module method's parameter order. The
   * null check still applies to the module's return value.
   */
  public static UserInteractor provideUserInteractor(SdkModule instance, AndroidIdProvider androidIdProvider, SlnetComponent slnet, DeviceDAO deviceDAO, CacheStorageFactory cacheStorageFactory, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserInteractor(androidIdProvider, slnet, deviceDAO, cacheStorageFactory, sdkContext));
  }
}
