/*
 * Assembles a ScoringInteractor from a caller-supplied ScoringRepository and Scheduler. Callers
 * get a builder, set both values, then call build, which checks them and passes them with a new
 * ScoringSdkModule to the component. The component wraps each value in a provider and wraps the
 * interactor factory in a DoubleCheck. As a result, the interactor is created on the first
 * getScoringInteractor call and the same instance is returned afterwards.
 */
package ru.bravania.sdk.scoring;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.scoring.domain.ScoringInteractor;
import ru.bravania.sdk.scoring.domain.ScoringRepository;

public final class DaggerScoringSdkComponent {
  private DaggerScoringSdkComponent() {
  }

  /**
   * Each call returns a new, empty builder, so no state is shared between builders.
   */
  public static ScoringSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ScoringSdkComponent.Builder {
    private ScoringRepository repository;

    private Scheduler scheduler;

    @Override
    public Builder repository(ScoringRepository repository) {
      // A null argument throws NullPointerException here, at the setter, rather than later at
      // build; calling the setter again replaces the earlier value.
      this.repository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public ScoringSdkComponent build() {
      // Throws IllegalStateException if either setter was never called; both checks run before any
      // object is created.
      Preconditions.checkBuilderRequirement(repository, ScoringRepository.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new ScoringSdkComponentImpl(new ScoringSdkModule(), repository, scheduler);
    }
  }

  private static final class ScoringSdkComponentImpl implements ScoringSdkComponent {
    private final ScoringSdkComponentImpl scoringSdkComponentImpl = this;

    private Provider<ScoringRepository> repositoryProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<ScoringInteractor> provideScoringInteractorProvider;

    private ScoringSdkComponentImpl(ScoringSdkModule scoringSdkModuleParam,
        ScoringRepository repositoryParam, Scheduler schedulerParam) {

      initialize(scoringSdkModuleParam, repositoryParam, schedulerParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ScoringSdkModule scoringSdkModuleParam,
        final ScoringRepository repositoryParam, final Scheduler schedulerParam) {
      this.repositoryProvider = InstanceFactory.create(repositoryParam);
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      this.provideScoringInteractorProvider = DoubleCheck.provider(ScoringSdkModule_ProvideScoringInteractorFactory.create(scoringSdkModuleParam, repositoryProvider, schedulerProvider));
    }

    @Override
    public ScoringInteractor getScoringInteractor() {
      return provideScoringInteractorProvider.get();
    }
  }
}
