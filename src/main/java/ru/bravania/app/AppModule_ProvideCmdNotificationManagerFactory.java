/*
 * Supplies a CmdNotificationManager to the injection graph. get pulls the Application from its
 * provider and hands it, with the stored module, to the static provideCmdNotificationManager. That
 * method calls AppModule and checks the result. No instance is kept, so every get returns whatever
 * the module method produces on that call.
 */
package ru.bravania.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.cmd.CmdNotificationManager;

public final class AppModule_ProvideCmdNotificationManagerFactory implements Factory<CmdNotificationManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideCmdNotificationManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CmdNotificationManager get() {
    return provideCmdNotificationManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideCmdNotificationManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideCmdNotificationManagerFactory(module, applicationProvider);
  }

  public static CmdNotificationManager provideCmdNotificationManager(AppModule instance,
      Application application) {
    // checkNotNullFromProvides throws if AppModule returns null, so consumers never get a null
    // manager.
    return Preconditions.checkNotNullFromProvides(instance.provideCmdNotificationManager(application));
  }
}
