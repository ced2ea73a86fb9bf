/*
 * Builds an AppLaunchCounter for injection by passing the Application from its provider to
 * AppModule.provideAppLaunchCounter. Nothing is cached here. Each get call fetches the Application
 * again and runs the module method again, so whether one counter is shared depends on any scoping
 * wrapped around this factory.
 */
package ru.bravania.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.logincounter.AppLaunchCounter;

public final class AppModule_ProvideAppLaunchCounterFactory implements Factory<AppLaunchCounter> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAppLaunchCounterFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppLaunchCounter get() {
    return provideAppLaunchCounter(module, applicationProvider.get());
  }

  public static AppModule_ProvideAppLaunchCounterFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideAppLaunchCounterFactory(module, applicationProvider);
  }

  public static AppLaunchCounter provideAppLaunchCounter(AppModule instance,
      Application application) {
    // If the module method returns null, checkNotNullFromProvides throws here, so the injected
    // class never receives a null counter.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLaunchCounter(application));
  }
}
