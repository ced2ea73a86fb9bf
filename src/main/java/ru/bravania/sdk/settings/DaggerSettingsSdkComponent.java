/*
 * Wires the settings SDK's object graph with Dagger: a builder collects a SettingsRepository and a
 * Scheduler from the caller, build() checks that both were set and creates the component, and the
 * component exposes one SettingsInteractor. SettingsSdkModule makes the interactor through
 * SettingsSdkModule_ProvideSettingsInteractorFactory. That factory is wrapped in DoubleCheck, so a
 * component creates the interactor on the first getSettingsInteractor() call and returns the same
 * object afterwards. Each build() call yields a separate component with its own interactor.
 */
package ru.bravania.sdk.settings;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.settings.domain.SettingsInteractor;
import ru.bravania.sdk.settings.domain.SettingsRepository;

public final class DaggerSettingsSdkComponent {
  private DaggerSettingsSdkComponent() {
  }

  public static SettingsSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SettingsSdkComponent.Builder {
    private SettingsRepository repository;

    private Scheduler scheduler;

    @Override
    public Builder repository(SettingsRepository repository) {
      // A null argument throws NullPointerException here, so build() only has to catch a setter
      // that was never called.
      this.repository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public SettingsSdkComponent build() {
      // Throws IllegalStateException naming the missing type if repository() or scheduler() was
      // skipped, so both setters must run before build().
      Preconditions.checkBuilderRequirement(repository, SettingsRepository.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new SettingsSdkComponentImpl(new SettingsSdkModule(), repository, scheduler);
    }
  }

  private static final class SettingsSdkComponentImpl implements SettingsSdkComponent {
    private final SettingsSdkComponentImpl settingsSdkComponentImpl = this;

    private Provider<SettingsRepository> repositoryProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<SettingsInteractor> provideSettingsInteractorProvider;

    private SettingsSdkComponentImpl(SettingsSdkModule settingsSdkModuleParam,
        SettingsRepository repositoryParam, Scheduler schedulerParam) {

      initialize(settingsSdkModuleParam, repositoryParam, schedulerParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsSdkModule settingsSdkModuleParam,
        final SettingsRepository repositoryParam, final Scheduler schedulerParam) {
      this.repositoryProvider = InstanceFactory.create(repositoryParam);
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      // DoubleCheck memoizes the factory's first result, so the module method runs at most once
      // per component, even when getSettingsInteractor() is called from several threads.
      this.provideSettingsInteractorProvider = DoubleCheck.provider(SettingsSdkModule_ProvideSettingsInteractorFactory.create(settingsSdkModuleParam, repositoryProvider, schedulerProvider));
    }

    @Override
    public SettingsInteractor getSettingsInteractor() {
      return provideSettingsInteractorProvider.get();
    }
  }
}
