/*
 * Makes a LocaleSelectionManager available for injection. On each get it reads the Application
 * from its provider and passes it to AppModule.provideLocaleSelectionManager. This factory keeps
 * no manager of its own, so sharing one instance relies on outside scoping.
 */
package ru.bravania.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.locale.LocaleSelectionManager;

public final class AppModule_ProvideLocaleSelectionManagerFactory implements Factory<LocaleSelectionManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideLocaleSelectionManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocaleSelectionManager get() {
    return provideLocaleSelectionManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideLocaleSelectionManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideLocaleSelectionManagerFactory(module, applicationProvider);
  }

  public static LocaleSelectionManager provideLocaleSelectionManager(AppModule instance,
      Application application) {
    // The module's return value must be non-null; otherwise an exception is thrown here rather
    // than a null being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLocaleSelectionManager(application));
  }
}
