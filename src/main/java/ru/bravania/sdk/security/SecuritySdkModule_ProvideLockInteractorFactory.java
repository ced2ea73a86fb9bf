/*
 * Produces a SecurityInteractor by calling SecuritySdkModule.provideLockInteractor with a time
 * provider, repository, config and scheduler. Each get call pulls all four values from their
 * providers and forwards them to the static provideLockInteractor. This factory caches nothing and
 * reaches the module method again on every get; reuse depends on how the caller wraps it.
 */
package ru.bravania.sdk.security;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.security.domain.SecurityConfig;
import ru.bravania.sdk.security.domain.SecurityInteractor;
import ru.bravania.sdk.security.domain.SecurityRepository;

public final class SecuritySdkModule_ProvideLockInteractorFactory implements Factory<SecurityInteractor> {
  private final SecuritySdkModule module;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<SecurityRepository> repositoryProvider;

  private final Provider<SecurityConfig> configProvider;

  private final Provider<Scheduler> schedulerProvider;

  public SecuritySdkModule_ProvideLockInteractorFactory(SecuritySdkModule module,
      Provider<TimeProvider> timeProvider, Provider<SecurityRepository> repositoryProvider,
      Provider<SecurityConfig> configProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.timeProvider = timeProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SecurityInteractor get() {
    // Provider arguments are evaluated left to right, so a failing time provider stops the call
    // before the repository, config or scheduler provider is read.
    return provideLockInteractor(module, timeProvider.get(), repositoryProvider.get(), configProvider.get(), schedulerProvider.get());
  }

  public static SecuritySdkModule_ProvideLockInteractorFactory create(SecuritySdkModule module,
      Provider<TimeProvider> timeProvider, Provider<SecurityRepository> repositoryProvider,
      Provider<SecurityConfig> configProvider, Provider<Scheduler> schedulerProvider) {
    return new SecuritySdkModule_ProvideLockInteractorFactory(module, timeProvider, repositoryProvider, configProvider, schedulerProvider);
  }

  public static SecurityInteractor provideLockInteractor(SecuritySdkModule instance,
      TimeProvider timeProvider, SecurityRepository repository, SecurityConfig config,
      Scheduler workScheduler) {
    // The scheduler reaches the module as workScheduler; a null result from the module method
    // throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideLockInteractor(timeProvider, repository, config, workScheduler));
  }
}
