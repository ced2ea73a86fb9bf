/*
 * Dagger factory for AppUpdateStartManager. It holds InAppModule and a provider of
 * AppUpdateManagerProvider, and each get() resolves that provider and hands the result to the
 * module through the static provide method. This ties the start manager to whatever
 * AppUpdateManagerProvider the graph supplies.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.appupdate.AppUpdateManagerProvider;
import ru.bravania.appupdate.startmanager.AppUpdateStartManager;

/**
 * Takes the start manager from the provider on every get().
 */
public final class InAppModule_ProvideAppUpdateStartManagerFactory implements Factory<AppUpdateStartManager> {
  private final InAppModule module;

  private final Provider<AppUpdateManagerProvider> providerProvider;

  public InAppModule_ProvideAppUpdateStartManagerFactory(InAppModule module, Provider<AppUpdateManagerProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AppUpdateStartManager get() {
    return provideAppUpdateStartManager(module, providerProvider.get());
  }

  public static InAppModule_ProvideAppUpdateStartManagerFactory create(InAppModule module, Provider<AppUpdateManagerProvider> providerProvider) {
    return new InAppModule_ProvideAppUpdateStartManagerFactory(module, providerProvider);
  }

  public static AppUpdateStartManager provideAppUpdateStartManager(InAppModule instance, AppUpdateManagerProvider provider) {
    // A null from the module throws NullPointerException here instead of reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateStartManager(provider));
  }
}
