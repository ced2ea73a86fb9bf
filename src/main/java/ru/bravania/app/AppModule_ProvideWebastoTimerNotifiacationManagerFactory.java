/*
 * Yields a WebastoTimerNotificationManager for injection. get takes the Application from its
 * provider and passes it with the stored module to the static provider method, which calls
 * AppModule.provideWebastoTimerNotifiacationManager. No instance is kept, so every get produces
 * whatever the module returns on that call.
 */
package ru.bravania.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.cmd.WebastoTimerNotificationManager;

public final class AppModule_ProvideWebastoTimerNotifiacationManagerFactory implements Factory<WebastoTimerNotificationManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideWebastoTimerNotifiacationManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WebastoTimerNotificationManager get() {
    return provideWebastoTimerNotifiacationManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideWebastoTimerNotifiacationManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideWebastoTimerNotifiacationManagerFactory(module, applicationProvider);
  }

  public static WebastoTimerNotificationManager provideWebastoTimerNotifiacationManager(
      AppModule instance, Application application) {
    // A null manager from the module is turned into an immediate exception instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideWebastoTimerNotifiacationManager(application));
  }
}
