/*
 * Builds an AppSettingsInteractor from five inputs: an Application, a CacheStorageFactory, a
 * SlnetComponent, a TimeProvider and an SdkContext. Each input is read from its own provider
 * inside get() and passed to SdkModule.provideAppSettingsInteractor. The CacheStorageFactory input
 * has the type produced by SdkModule_ProvideCacheStorageFactoryFactory, so resolving this
 * interactor can first trigger building that factory. get() caches nothing, so every call resolves
 * all five inputs again.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.cache.CacheStorageFactory;

public final class SdkModule_ProvideAppSettingsInteractorFactory implements Factory<AppSettingsInteractor> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<CacheStorageFactory> cacheStorageFactoryProvider;

  private final Provider<SlnetComponent> slnetProvider;

  /**
   * Despite its name, this field is a provider of TimeProvider, not a TimeProvider itself. The
   * same object type is handed to the module after get() is called on it.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideAppSettingsInteractorFactory(SdkModule module,
      Provider<Application> applicationProvider,
      Provider<CacheStorageFactory> cacheStorageFactoryProvider,
      Provider<SlnetComponent> slnetProvider, Provider<TimeProvider> timeProvider,
      Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cacheStorageFactoryProvider = cacheStorageFactoryProvider;
    this.slnetProvider = slnetProvider;
    this.timeProvider = timeProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public AppSettingsInteractor get() {
    // Arguments are resolved left to right in the exact order the module method declares them.
    // Reordering them here would only compile where the types match, and would then pass the wrong
    // values.
    return provideAppSettingsInteractor(module, applicationProvider.get(), cacheStorageFactoryProvider.get(), slnetProvider.get(), timeProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideAppSettingsInteractorFactory create(SdkModule module,
      Provider<Application> applicationProvider,
      Provider<CacheStorageFactory> cacheStorageFactoryProvider,
      Provider<SlnetComponent> slnetProvider, Provider<TimeProvider> timeProvider,
      Provider<SdkContext> sdkContextProvider) {
    // Only stores the providers; none of them is read until get().
    return new SdkModule_ProvideAppSettingsInteractorFactory(module, applicationProvider, cacheStorageFactoryProvider, slnetProvider, timeProvider, sdkContextProvider);
  }

  public static AppSettingsInteractor provideAppSettingsInteractor(SdkModule instance,
      Application application, CacheStorageFactory cacheStorageFactory, SlnetComponent slnet,
      TimeProvider timeProvider, SdkContext sdkContext) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAppSettingsInteractor(application, cacheStorageFactory, slnet, timeProvider, sdkContext));
  }
}
