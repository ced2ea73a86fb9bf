/*
 * Builds a ScoringInteractor by delegating to ScoringSdkModule.provideScoringInteractor. The get
 * method pulls the repository and scheduler from their providers on every call and forwards them
 * to the static provideScoringInteractor. The component obtains this factory through create.
 * Nothing is cached here, so any reuse depends on how the caller wraps the factory.
 */
package ru.bravania.sdk.scoring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.scoring.domain.ScoringInteractor;
import ru.bravania.sdk.scoring.domain.ScoringRepository;

public final class ScoringSdkModule_ProvideScoringInteractorFactory implements Factory<ScoringInteractor> {
  private final ScoringSdkModule module;

  private final Provider<ScoringRepository> repositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ScoringSdkModule_ProvideScoringInteractorFactory(ScoringSdkModule module,
      Provider<ScoringRepository> repositoryProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ScoringInteractor get() {
    return provideScoringInteractor(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static ScoringSdkModule_ProvideScoringInteractorFactory create(ScoringSdkModule module,
      Provider<ScoringRepository> repositoryProvider, Provider<Scheduler> schedulerProvider) {
    return new ScoringSdkModule_ProvideScoringInteractorFactory(module, repositoryProvider, schedulerProvider);
  }

  public static ScoringInteractor provideScoringInteractor(ScoringSdkModule instance,
      ScoringRepository repository, Scheduler scheduler) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of handing null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideScoringInteractor(repository, scheduler));
  }
}
