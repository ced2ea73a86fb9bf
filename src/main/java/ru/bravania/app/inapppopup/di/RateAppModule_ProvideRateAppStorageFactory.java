/*
 * Supplies RateAppStorage from RateAppModule, which builds it from the Application. The factory
 * holds a Provider of Application, so the Application is fetched only when get() runs.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.app.Application;
import ru.bravania.app.inapppopup.rate.RateAppStorage;

/**
 * Every get() calls the module with the Application from the provider.
 */
public final class RateAppModule_ProvideRateAppStorageFactory implements Factory<RateAppStorage> {
  private final RateAppModule module;

  private final Provider<Application> applicationProvider;

  public RateAppModule_ProvideRateAppStorageFactory(RateAppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RateAppStorage get() {
    // The Application is read from its provider on each call and passed straight to the static
    // provide method.
    return provideRateAppStorage(module, applicationProvider.get());
  }

  public static RateAppModule_ProvideRateAppStorageFactory create(RateAppModule module, Provider<Application> applicationProvider) {
    return new RateAppModule_ProvideRateAppStorageFactory(module, applicationProvider);
  }

  public static RateAppStorage provideRateAppStorage(RateAppModule instance, Application application) {
    // A null storage from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRateAppStorage(application));
  }
}
