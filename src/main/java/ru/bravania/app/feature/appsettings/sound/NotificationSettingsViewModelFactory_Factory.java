/*
 * Creates NotificationSettingsViewModelFactory objects from five providers: a String key, a
 * RingtoneNameProvider, the app-settings interactor, a NotificationManager and a UI Scheduler.
 * Construction only stores the providers. get() pulls a value from each one in field order and
 * passes the values through newInstance to the constructor, yielding a new object on every call.
 * create() and newInstance() are static shortcuts for callers that already hold providers or
 * resolved values.
 */
package ru.bravania.app.feature.appsettings.sound;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.pushnotification.NotificationManager;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;

public final class NotificationSettingsViewModelFactory_Factory implements Factory<NotificationSettingsViewModelFactory> {
  /**
   * Supplies the notification key string unchanged; its content is not checked here.
   */
  private final Provider<String> notificationKeyProvider;

  /**
   * Provides a RingtoneNameProvider object, not a name: get() asks this provider for that object
   * itself.
   */
  private final Provider<RingtoneNameProvider> ringtoneNameProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public NotificationSettingsViewModelFactory_Factory(Provider<String> notificationKeyProvider,
      Provider<RingtoneNameProvider> ringtoneNameProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.notificationKeyProvider = notificationKeyProvider;
    this.ringtoneNameProvider = ringtoneNameProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public NotificationSettingsViewModelFactory get() {
    return newInstance(notificationKeyProvider.get(), ringtoneNameProvider.get(), appSettingsInteractorProvider.get(), notificationManagerProvider.get(), uiSchedulerProvider.get());
  }

  public static NotificationSettingsViewModelFactory_Factory create(
      Provider<String> notificationKeyProvider,
      Provider<RingtoneNameProvider> ringtoneNameProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new NotificationSettingsViewModelFactory_Factory(notificationKeyProvider, ringtoneNameProvider, appSettingsInteractorProvider, notificationManagerProvider, uiSchedulerProvider);
  }

  /**
   * Passes all five values straight through with no null checks here, so whatever each provider
   * returned reaches the constructor unchanged.
   */
  public static NotificationSettingsViewModelFactory newInstance(String notificationKey,
      RingtoneNameProvider ringtoneNameProvider, AppSettingsInteractor appSettingsInteractor,
      NotificationManager notificationManager, Scheduler uiScheduler) {
    return new NotificationSettingsViewModelFactory(notificationKey, ringtoneNameProvider, appSettingsInteractor, notificationManager, uiScheduler);
  }
}
