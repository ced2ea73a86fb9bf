/*
 * Creates a CacheStorageFactory from a UserIdStorage, an Application and a TimeProvider, each read
 * from its provider on get(). The three are then passed to SdkModule.provideCacheStorageFactory.
 * Its output is the type that SdkModule_ProvideAppSettingsInteractorFactory takes as an input, so
 * building an AppSettingsInteractor can pass through this factory first. Nothing is cached here,
 * so each get() builds a new factory from the module.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.auth.UserIdStorage;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.cache.CacheStorageFactory;

public final class SdkModule_ProvideCacheStorageFactoryFactory implements Factory<CacheStorageFactory> {
  private final SdkModule module;

  private final Provider<UserIdStorage> userIdStorageProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Holds a provider of TimeProvider; the TimeProvider itself is obtained only inside get().
   */
  private final Provider<TimeProvider> timeProvider;

  public SdkModule_ProvideCacheStorageFactoryFactory(SdkModule module,
      Provider<UserIdStorage> userIdStorageProvider, Provider<Application> applicationProvider,
      Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.userIdStorageProvider = userIdStorageProvider;
    this.applicationProvider = applicationProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public CacheStorageFactory get() {
    // The UserIdStorage is read first, then the Application, then the TimeProvider. This is the
    // same order as the module method's parameters, which is not the order of the field
    // declarations.
    return provideCacheStorageFactory(module, userIdStorageProvider.get(), applicationProvider.get(), timeProvider.get());
  }

  public static SdkModule_ProvideCacheStorageFactoryFactory create(SdkModule module,
      Provider<UserIdStorage> userIdStorageProvider, Provider<Application> applicationProvider,
      Provider<TimeProvider> timeProvider) {
    return new SdkModule_ProvideCacheStorageFactoryFactory(module, userIdStorageProvider, applicationProvider, timeProvider);
  }

  public static CacheStorageFactory provideCacheStorageFactory(SdkModule instance,
      UserIdStorage userIdStorage, Application application, TimeProvider timeProvider) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheStorageFactory(userIdStorage, application, timeProvider));
  }
}
