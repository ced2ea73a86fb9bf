/*
 * Assembles a SecurityInteractor from four caller-supplied values: a SecurityRepository, a
 * TimeProvider, a SecurityConfig and a Scheduler. A builder collects them, and build checks that
 * each was set before passing them with a new SecuritySdkModule to the component. The component
 * wraps each value in a provider and memoizes the interactor factory with DoubleCheck.
 * getSecurityInteractor therefore builds the interactor on the first call and returns that same
 * instance afterwards, including across threads.
 */
package ru.bravania.sdk.security;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.security.domain.SecurityConfig;
import ru.bravania.sdk.security.domain.SecurityInteractor;
import ru.bravania.sdk.security.domain.SecurityRepository;

public final class DaggerSecuritySdkComponent {
  private DaggerSecuritySdkComponent() {
  }

  public static SecuritySdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SecuritySdkComponent.Builder {
    private SecurityRepository repository;

    private TimeProvider timeProvider;

    private SecurityConfig config;

    private Scheduler scheduler;

    @Override
    public Builder repository(SecurityRepository repository) {
      // Rejects null at once with NullPointerException, as do the other three setters; a repeated
      // call overwrites the stored value.
      this.repository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public Builder timeProvider(TimeProvider timeProvider) {
      this.timeProvider = Preconditions.checkNotNull(timeProvider);
      return this;
    }

    @Override
    public Builder config(SecurityConfig config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public SecuritySdkComponent build() {
      // Each missing value throws IllegalStateException naming its type, and the checks run in
      // this order: with both repository and config unset, the error names SecurityRepository.
      Preconditions.checkBuilderRequirement(repository, SecurityRepository.class);
      Preconditions.checkBuilderRequirement(timeProvider, TimeProvider.class);
      Preconditions.checkBuilderRequirement(config, SecurityConfig.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new SecuritySdkComponentImpl(new SecuritySdkModule(), repository, timeProvider, config, scheduler);
    }
  }

  private static final class SecuritySdkComponentImpl implements SecuritySdkComponent {
    private final SecuritySdkComponentImpl securitySdkComponentImpl = this;

    private Provider<TimeProvider> timeProvider;

    private Provider<SecurityRepository> repositoryProvider;

    private Provider<SecurityConfig> configProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<SecurityInteractor> provideLockInteractorProvider;

    private SecuritySdkComponentImpl(SecuritySdkModule securitySdkModuleParam,
        SecurityRepository repositoryParam, TimeProvider timeProviderParam,
        SecurityConfig configParam, Scheduler schedulerParam) {

      initialize(securitySdkModuleParam, repositoryParam, timeProviderParam, configParam, schedulerParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SecuritySdkModule securitySdkModuleParam,
        final SecurityRepository repositoryParam, final TimeProvider timeProviderParam,
        final SecurityConfig configParam, final Scheduler schedulerParam) {
      // The four instance providers must be assigned before the factory below is created, because
      // create captures the current field values; null providers stored there would fail on the
      // first get.
      this.timeProvider = InstanceFactory.create(timeProviderParam);
      this.repositoryProvider = InstanceFactory.create(repositoryParam);
      this.configProvider = InstanceFactory.create(configParam);
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      // The factory takes the time provider first, ahead of the repository, which differs from the
      // order the builder receives them in.
      this.provideLockInteractorProvider = DoubleCheck.provider(SecuritySdkModule_ProvideLockInteractorFactory.create(securitySdkModuleParam, timeProvider, repositoryProvider, configProvider, schedulerProvider));
    }

    @Override
    public SecurityInteractor getSecurityInteractor() {
      return provideLockInteractorProvider.get();
    }
  }
}
