/*
 * Adapts FeatureConfigSdkModule.provideFeatureConfigInteractor to the Provider interface. An
 * instance holds the module plus providers for the repository and scheduler, and each get() reads
 * both providers and calls the static method. That static method, which callers can also use
 * directly with plain objects, calls the module and fails on a null result.
 */
package ru.bravania.sdk.featureconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor;
import ru.bravania.sdk.featureconfig.domain.FeatureConfigRepository;

public final class FeatureConfigSdkModule_ProvideFeatureConfigInteractorFactory implements Factory<FeatureConfigInteractor> {
  private final FeatureConfigSdkModule module;

  private final javax.inject.Provider<FeatureConfigRepository> repositoryProvider;

  private final javax.inject.Provider<Scheduler> schedulerProvider;

  /**
   * Only stores the providers; none is called until get(), so their values are read lazily.
   */
  public FeatureConfigSdkModule_ProvideFeatureConfigInteractorFactory(
      FeatureConfigSdkModule module,
      javax.inject.Provider<FeatureConfigRepository> repositoryProvider,
      javax.inject.Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FeatureConfigInteractor get() {
    // No memoization: every get() reads both providers again and asks the module for a new
    // interactor.
    return provideFeatureConfigInteractor(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static FeatureConfigSdkModule_ProvideFeatureConfigInteractorFactory create(
      FeatureConfigSdkModule module,
      javax.inject.Provider<FeatureConfigRepository> repositoryProvider,
      javax.inject.Provider<Scheduler> schedulerProvider) {
    return new FeatureConfigSdkModule_ProvideFeatureConfigInteractorFactory(module, repositoryProvider, schedulerProvider);
  }

  public static FeatureConfigInteractor provideFeatureConfigInteractor(
      FeatureConfigSdkModule instance, FeatureConfigRepository repository, Scheduler scheduler) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureConfigInteractor(repository, scheduler));
  }
}
