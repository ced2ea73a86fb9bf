/*
 * Produces a PushMessageConsumer from two injected services, the push NotificationManager and an
 * AppSettingsInteractor, neither of which involves the Application directly. When get is called,
 * both providers are queried and their results go to AppModule.providePushMessageConsumer. The
 * AppSettingsInteractor type also feeds AppModule_ProvideNotificationManagerFactory, so a request
 * here can involve that interactor both directly and through the notification manager's own
 * construction.
 */
package ru.bravania.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.pushnotification.NotificationManager;
import ru.bravania.app.pushnotification.PushMessageConsumer;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;

public final class AppModule_ProvidePushMessageConsumerFactory implements Factory<PushMessageConsumer> {
  private final AppModule module;

  /**
   * Supplies the NotificationManager at get time. The factory never keeps a reference to the
   * resolved manager.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * Also resolved lazily. Constructing this factory does not require an interactor yet.
   */
  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  public AppModule_ProvidePushMessageConsumerFactory(AppModule module,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider) {
    this.module = module;
    this.notificationManagerProvider = notificationManagerProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
  }

  @Override
  public PushMessageConsumer get() {
    // The notification manager is obtained before the interactor, and both are passed in that
    // order.
    return providePushMessageConsumer(module, notificationManagerProvider.get(), appSettingsInteractorProvider.get());
  }

  public static AppModule_ProvidePushMessageConsumerFactory create(AppModule module,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider) {
    return new AppModule_ProvidePushMessageConsumerFactory(module, notificationManagerProvider, appSettingsInteractorProvider);
  }

  public static PushMessageConsumer providePushMessageConsumer(AppModule instance,
      NotificationManager notificationManager, AppSettingsInteractor appSettingsInteractor) {
    // Rejects a null consumer from the module with an exception.
    return Preconditions.checkNotNullFromProvides(instance.providePushMessageConsumer(notificationManager, appSettingsInteractor));
  }
}
