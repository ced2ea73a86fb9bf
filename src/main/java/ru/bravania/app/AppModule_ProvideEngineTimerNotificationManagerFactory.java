/*
 * Yields an EngineTimerNotificationManager built by AppModule from the Application. get resolves
 * the Application through its provider at call time and forwards it to the static provider method.
 * That method can also be used directly when both arguments are already at hand. The factory
 * stores no manager, so repeated get calls each invoke the module method.
 */
package ru.bravania.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.cmd.EngineTimerNotificationManager;

public final class AppModule_ProvideEngineTimerNotificationManagerFactory implements Factory<EngineTimerNotificationManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideEngineTimerNotificationManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EngineTimerNotificationManager get() {
    return provideEngineTimerNotificationManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideEngineTimerNotificationManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideEngineTimerNotificationManagerFactory(module, applicationProvider);
  }

  public static EngineTimerNotificationManager provideEngineTimerNotificationManager(
      AppModule instance, Application application) {
    // Wraps the module's result so that a null manager fails immediately with an exception instead
    // of surfacing later at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideEngineTimerNotificationManager(application));
  }
}
