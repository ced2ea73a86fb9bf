/*
 * Supplies an ApplicationUpdateManager to the dependency graph by handing an
 * AppUpdateManagerProvider to InAppModule.provideApplicationUpdateManager. The component can keep
 * a factory made by create() and call get(), or it can call the static provide method directly
 * with a provider it already holds.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.appupdate.AppUpdateManagerProvider;
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager;

/**
 * Takes the update manager from the provider on every get().
 */
public final class InAppModule_ProvideApplicationUpdateManagerFactory implements Factory<ApplicationUpdateManager> {
  private final InAppModule module;

  private final Provider<AppUpdateManagerProvider> providerProvider;

  public InAppModule_ProvideApplicationUpdateManagerFactory(InAppModule module, Provider<AppUpdateManagerProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ApplicationUpdateManager get() {
    return provideApplicationUpdateManager(module, providerProvider.get());
  }

  public static InAppModule_ProvideApplicationUpdateManagerFactory create(InAppModule module, Provider<AppUpdateManagerProvider> providerProvider) {
    return new InAppModule_ProvideApplicationUpdateManagerFactory(module, providerProvider);
  }

  public static ApplicationUpdateManager provideApplicationUpdateManager(InAppModule instance, AppUpdateManagerProvider provider) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null manager fails here instead of in a later consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationUpdateManager(provider));
  }
}
