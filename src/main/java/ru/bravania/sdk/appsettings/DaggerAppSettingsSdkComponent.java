/*
 * Assembles the app settings component. The builder collects two repositories and a Scheduler,
 * rejecting each at once if it is null. build checks that all three were set, creates a fresh
 * AppSettingsSdkModule and passes everything to the component. initialize wraps the three values
 * as constant providers and then builds one memoized interactor provider from them, so
 * getAppSettingsInteractor returns the same interactor on every call to that component.
 */
package ru.bravania.sdk.appsettings;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.appsettings.domain.AppSettingsRepository;
import ru.bravania.sdk.appsettings.domain.UserSettingsRepository;

public final class DaggerAppSettingsSdkComponent {
  private DaggerAppSettingsSdkComponent() {
  }

  public static AppSettingsSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AppSettingsSdkComponent.Builder {
    private AppSettingsRepository appSettingsRepository;

    private UserSettingsRepository userSettingsRepository;

    private Scheduler scheduler;

    @Override
    public Builder appSettingsRepository(AppSettingsRepository repository) {
      // A null argument throws a NullPointerException immediately. Calling the setter twice keeps
      // the last value.
      this.appSettingsRepository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public Builder userSettingsRepository(UserSettingsRepository repository) {
      this.userSettingsRepository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public AppSettingsSdkComponent build() {
      // The checks run in this order, so when several values are missing the exception names the
      // first. For example, with only the scheduler set it reports AppSettingsRepository.
      Preconditions.checkBuilderRequirement(appSettingsRepository, AppSettingsRepository.class);
      Preconditions.checkBuilderRequirement(userSettingsRepository, UserSettingsRepository.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      // Each build makes a new module and component, so interactors from two builds are distinct
      // objects even when given the same repositories.
      return new AppSettingsSdkComponentImpl(new AppSettingsSdkModule(), appSettingsRepository, userSettingsRepository, scheduler);
    }
  }

  private static final class AppSettingsSdkComponentImpl implements AppSettingsSdkComponent {
    private final AppSettingsSdkComponentImpl appSettingsSdkComponentImpl = this;

    private Provider<AppSettingsRepository> appSettingsRepositoryProvider;

    private Provider<UserSettingsRepository> userSettingsRepositoryProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<AppSettingsInteractor> provideAppSettingsInteractorProvider;

    private AppSettingsSdkComponentImpl(AppSettingsSdkModule appSettingsSdkModuleParam,
        AppSettingsRepository appSettingsRepositoryParam,
        UserSettingsRepository userSettingsRepositoryParam, Scheduler schedulerParam) {

      initialize(appSettingsSdkModuleParam, appSettingsRepositoryParam, userSettingsRepositoryParam, schedulerParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppSettingsSdkModule appSettingsSdkModuleParam,
        final AppSettingsRepository appSettingsRepositoryParam,
        final UserSettingsRepository userSettingsRepositoryParam, final Scheduler schedulerParam) {
      // These constant providers must be assigned before the interactor factory is created below,
      // because create captures the provider references as they are at that moment.
      this.appSettingsRepositoryProvider = InstanceFactory.create(appSettingsRepositoryParam);
      this.userSettingsRepositoryProvider = InstanceFactory.create(userSettingsRepositoryParam);
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      // DoubleCheck caches the first interactor the factory returns and guards that first call
      // with locking, so concurrent getAppSettingsInteractor calls still see one instance.
      this.provideAppSettingsInteractorProvider = DoubleCheck.provider(AppSettingsSdkModule_ProvideAppSettingsInteractorFactory.create(appSettingsSdkModuleParam, appSettingsRepositoryProvider, userSettingsRepositoryProvider, schedulerProvider));
    }

    @Override
    public AppSettingsInteractor getAppSettingsInteractor() {
      return provideAppSettingsInteractorProvider.get();
    }
  }
}
