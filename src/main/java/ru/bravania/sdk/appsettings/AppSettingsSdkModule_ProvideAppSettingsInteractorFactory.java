/*
 * Builds an AppSettingsInteractor from an app-settings repository, a user-settings repository and
 * a Scheduler. It resolves each provider and passes the values, in that order, to the module's
 * provideAppSettingsInteractor. get serves provider graphs, while the static create and
 * provideAppSettingsInteractor let component code make the factory or call the module directly.
 * Both get and provideAppSettingsInteractor end in the null check on the module's result.
 */
package ru.bravania.sdk.appsettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.appsettings.domain.AppSettingsRepository;
import ru.bravania.sdk.appsettings.domain.UserSettingsRepository;

public final class AppSettingsSdkModule_ProvideAppSettingsInteractorFactory implements Factory<AppSettingsInteractor> {
  private final AppSettingsSdkModule module;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public AppSettingsSdkModule_ProvideAppSettingsInteractorFactory(AppSettingsSdkModule module,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AppSettingsInteractor get() {
    // Each call resolves all three providers afresh and calls the module again. Repeated get calls
    // can therefore yield distinct interactors unless the factory is wrapped in a caching
    // provider, as DaggerAppSettingsSdkComponent does.
    return provideAppSettingsInteractor(module, appSettingsRepositoryProvider.get(), userSettingsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static AppSettingsSdkModule_ProvideAppSettingsInteractorFactory create(AppSettingsSdkModule module,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    return new AppSettingsSdkModule_ProvideAppSettingsInteractorFactory(module, appSettingsRepositoryProvider, userSettingsRepositoryProvider, schedulerProvider);
  }

  public static AppSettingsInteractor provideAppSettingsInteractor(AppSettingsSdkModule instance,
      AppSettingsRepository appSettingsRepository, UserSettingsRepository userSettingsRepository,
      Scheduler scheduler) {
    // A null result from the module raises a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAppSettingsInteractor(appSettingsRepository, userSettingsRepository, scheduler));
  }
}
