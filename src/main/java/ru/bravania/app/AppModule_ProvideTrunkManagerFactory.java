/*
 * Builds a TrunkManager from the Application by calling AppModule.provideTrunkManager each time
 * get runs. The Application is fetched from its provider per call, and nothing is cached here.
 */
package ru.bravania.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.sharing.trunk.TrunkManager;

public final class AppModule_ProvideTrunkManagerFactory implements Factory<TrunkManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideTrunkManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TrunkManager get() {
    return provideTrunkManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideTrunkManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideTrunkManagerFactory(module, applicationProvider);
  }

  public static TrunkManager provideTrunkManager(AppModule instance, Application application) {
    // Throws when the module yields null, keeping injected TrunkManager references non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideTrunkManager(application));
  }
}
