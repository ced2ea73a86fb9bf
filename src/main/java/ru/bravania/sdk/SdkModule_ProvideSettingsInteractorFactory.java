/*
 * Supplies SettingsInteractor objects by gathering a CacheStorageFactory, an SlnetComponent, a
 * DeviceDAO, a TimeProvider and an SdkContext from their providers and passing them to
 * SdkModule.provideSettingsInteractor. The five providers are stored at construction and only
 * queried when get() runs. Every get() makes a fresh module call because no result is kept. A null
 * from the module is turned into a NullPointerException.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.cache.CacheStorageFactory;
import ru.bravania.sdk.device.data.DeviceDAO;
import ru.bravania.sdk.settings.domain.SettingsInteractor;

public final class SdkModule_ProvideSettingsInteractorFactory implements Factory<SettingsInteractor> {
  private final SdkModule module;

  private final Provider<CacheStorageFactory> cacheStorageFactoryProvider;

  private final Provider<SlnetComponent> slnetProvider;

  private final Provider<DeviceDAO> deviceDAOProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideSettingsInteractorFactory(SdkModule module, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<SlnetComponent> slnetProvider, Provider<DeviceDAO> deviceDAOProvider, Provider<TimeProvider> timeProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.cacheStorageFactoryProvider = cacheStorageFactoryProvider;
    this.slnetProvider = slnetProvider;
    this.deviceDAOProvider = deviceDAOProvider;
    this.timeProvider = timeProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  /**
   * The five lookups run in argument order: cache storage factory, slnet, device DAO, time,
   * context. If an earlier provider throws, the later ones are not queried and no interactor is
   * made.
   */
  @Override
  public SettingsInteractor get() {
    return provideSettingsInteractor(module, cacheStorageFactoryProvider.get(), slnetProvider.get(), deviceDAOProvider.get(), timeProvider.get(), sdkContextProvider.get());
  }

  /**
   * Takes the same six arguments in the same order as the constructor and simply wraps them in a
   * new instance. Nothing is resolved yet.
   */
  public static SdkModule_ProvideSettingsInteractorFactory create(SdkModule module, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<SlnetComponent> slnetProvider, Provider<DeviceDAO> deviceDAOProvider, Provider<TimeProvider> timeProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideSettingsInteractorFactory(module, cacheStorageFactoryProvider, slnetProvider, deviceDAOProvider, timeProvider, sdkContextProvider);
  }

  /**
   * Static path that receives ready values, so no providers are involved. The null check still
   * applies to what the module returns.
   */
  public static SettingsInteractor provideSettingsInteractor(SdkModule instance, CacheStorageFactory cacheStorageFactory, SlnetComponent slnet, DeviceDAO deviceDAO, TimeProvider timeProvider, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsInteractor(cacheStorageFactory, slnet, deviceDAO, timeProvider, sdkContext));
  }
}
