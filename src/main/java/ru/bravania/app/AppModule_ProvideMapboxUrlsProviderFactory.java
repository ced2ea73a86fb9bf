/*
 * Builds a MapboxUrlsProvider from an AppConfig instead of the Application, the AppConfig being
 * fetched from its provider each time get runs. The config and module go to
 * AppModule.provideMapboxUrlsProvider. No result is stored.
 */
package ru.bravania.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.mapbox.MapboxUrlsProvider;

public final class AppModule_ProvideMapboxUrlsProviderFactory implements Factory<MapboxUrlsProvider> {
  private final AppModule module;

  private final Provider<AppConfig> appConfigProvider;

  public AppModule_ProvideMapboxUrlsProviderFactory(AppModule module,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public MapboxUrlsProvider get() {
    return provideMapboxUrlsProvider(module, appConfigProvider.get());
  }

  public static AppModule_ProvideMapboxUrlsProviderFactory create(AppModule module,
      Provider<AppConfig> appConfigProvider) {
    return new AppModule_ProvideMapboxUrlsProviderFactory(module, appConfigProvider);
  }

  public static MapboxUrlsProvider provideMapboxUrlsProvider(AppModule instance,
      AppConfig appConfig) {
    // Throws if the module returns null, so dependents can use the provider without a null check.
    return Preconditions.checkNotNullFromProvides(instance.provideMapboxUrlsProvider(appConfig));
  }
}
