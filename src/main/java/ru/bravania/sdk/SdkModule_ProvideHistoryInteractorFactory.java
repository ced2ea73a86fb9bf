/*
 * Builds the HistoryInteractor from six inputs: the Application, a CacheStorageFactory, the
 * SlnetComponent, a TimeProvider, the SdkDatabase and the SdkContext. get resolves each provider
 * and passes the values, unchanged and in constructor order, to
 * SdkModule.provideHistoryInteractor. The static provideHistoryInteractor lets a caller with
 * resolved values skip the providers, and both paths reject a null result.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.cache.CacheStorageFactory;
import ru.bravania.sdk.db.SdkDatabase;
import ru.bravania.sdk.history.domain.HistoryInteractor;

public final class SdkModule_ProvideHistoryInteractorFactory implements Factory<HistoryInteractor> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<CacheStorageFactory> cacheStorageFactoryProvider;

  private final Provider<SlnetComponent> slnetProvider;

  private final Provider<TimeProvider> timeProvider;

  /**
   * Supplies the SdkDatabase, the same type that the DeviceDAO and security factories in this
   * package take as input.
   */
  private final Provider<SdkDatabase> sdkDatabaseProvider;

  private final Provider<SdkContext> sdkContextProvider;

  /**
   * Stores the six providers without calling them, so building this factory constructs none of its
   * dependencies.
   */
  public SdkModule_ProvideHistoryInteractorFactory(SdkModule module, Provider<Application> applicationProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<SlnetComponent> slnetProvider, Provider<TimeProvider> timeProvider, Provider<SdkDatabase> sdkDatabaseProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cacheStorageFactoryProvider = cacheStorageFactoryProvider;
    this.slnetProvider = slnetProvider;
    this.timeProvider = timeProvider;
    this.sdkDatabaseProvider = sdkDatabaseProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public HistoryInteractor get() {
    // Six lookups per call, left to right: application, cache storage factory, slnet, time
    // provider, database, context. The module method then runs with exactly that argument order.
    return provideHistoryInteractor(module, applicationProvider.get(), cacheStorageFactoryProvider.get(), slnetProvider.get(), timeProvider.get(), sdkDatabaseProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideHistoryInteractorFactory create(SdkModule module, Provider<Application> applicationProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<SlnetComponent> slnetProvider, Provider<TimeProvider> timeProvider, Provider<SdkDatabase> sdkDatabaseProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideHistoryInteractorFactory(module, applicationProvider, cacheStorageFactoryProvider, slnetProvider, timeProvider, sdkDatabaseProvider, sdkContextProvider);
  }

  public static HistoryInteractor provideHistoryInteractor(SdkModule instance, Application application, CacheStorageFactory cacheStorageFactory, SlnetComponent slnet, TimeProvider timeProvider, SdkDatabase sdkDatabase, SdkContext sdkContext) {
    // A null HistoryInteractor from the module raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryInteractor(application, cacheStorageFactory, slnet, timeProvider, sdkDatabase, sdkContext));
  }
}
