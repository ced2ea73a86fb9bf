/*
 * Supplies the InAppPopupManager from InAppModule, giving it the AppConfig and the set of
 * InAppPopup instances. get() resolves both providers on each call, in the order the module method
 * takes them, and hands the values to the static provide method. The component may also call that
 * static method directly with values it already holds.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Set;
import ru.bravania.app.AppConfig;
import ru.bravania.app.inapppopup.InAppPopup;
import ru.bravania.app.inapppopup.InAppPopupManager;

/**
 * Every get() asks the module to choose the popup manager from the config and the set of popups.
 */
public final class InAppModule_ProvideInAppPopupManagerFactory implements Factory<InAppPopupManager> {
  private final InAppModule module;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<Set<InAppPopup>> inAppPopupsProvider;

  public InAppModule_ProvideInAppPopupManagerFactory(InAppModule module, Provider<AppConfig> appConfigProvider, Provider<Set<InAppPopup>> inAppPopupsProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.inAppPopupsProvider = inAppPopupsProvider;
  }

  @Override
  public InAppPopupManager get() {
    return provideInAppPopupManager(module, appConfigProvider.get(), inAppPopupsProvider.get());
  }

  public static InAppModule_ProvideInAppPopupManagerFactory create(InAppModule module, Provider<AppConfig> appConfigProvider, Provider<Set<InAppPopup>> inAppPopupsProvider) {
    return new InAppModule_ProvideInAppPopupManagerFactory(module, appConfigProvider, inAppPopupsProvider);
  }

  public static InAppPopupManager provideInAppPopupManager(InAppModule instance, AppConfig appConfig, Set<InAppPopup> inAppPopups) {
    // A null manager from the module throws a NullPointerException here, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideInAppPopupManager(appConfig, inAppPopups));
  }
}
