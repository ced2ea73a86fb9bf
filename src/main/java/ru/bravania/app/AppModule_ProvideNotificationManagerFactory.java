/*
 * Supplies the app's push-notification NotificationManager, which AppModule builds from the
 * Application and an AppSettingsInteractor. get resolves both providers at call time and forwards
 * them through the static provideNotificationManager. The same NotificationManager type is also an
 * input to AppModule_ProvidePushMessageConsumerFactory.
 */
package ru.bravania.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.pushnotification.NotificationManager;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;

public final class AppModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Held as a provider so the interactor is resolved only when a manager is actually requested,
   * not when this factory is built.
   */
  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  public AppModule_ProvideNotificationManagerFactory(AppModule module,
      Provider<Application> applicationProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
  }

  @Override
  public NotificationManager get() {
    // The Application is obtained before the interactor. Both are fetched fresh per call and
    // passed in that order.
    return provideNotificationManager(module, applicationProvider.get(), appSettingsInteractorProvider.get());
  }

  public static AppModule_ProvideNotificationManagerFactory create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider) {
    return new AppModule_ProvideNotificationManagerFactory(module, applicationProvider, appSettingsInteractorProvider);
  }

  public static NotificationManager provideNotificationManager(AppModule instance,
      Application application, AppSettingsInteractor appSettingsInteractor) {
    // A null manager from the module triggers an exception here instead of propagating to injected
    // classes.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(application, appSettingsInteractor));
  }
}
