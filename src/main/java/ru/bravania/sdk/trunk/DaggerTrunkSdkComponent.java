/*
 * Builds the trunk SDK's Dagger component from a repository, a time provider and a scheduler, and
 * serves a single TrunkInteractor from it. The builder collects the three inputs and rejects
 * nulls. The implementation wraps each input in a Provider and feeds them to the interactor
 * factory. That factory is wrapped in DoubleCheck, so the interactor is built lazily on first
 * request and then reused for the component's lifetime.
 */
package ru.bravania.sdk.trunk;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.trunk.domain.TrunkInteractor;
import ru.bravania.sdk.trunk.domain.TrunkRepository;

public final class DaggerTrunkSdkComponent {

    private DaggerTrunkSdkComponent() {
    }

    /**
     * Each call returns a new, empty builder, so components built from separate builders share no
     * state.
     */
    public static TrunkSdkComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Each setter rejects null at once via checkNotNull and returns the same builder for chaining.
     * A repeated call overwrites the earlier value.
     */
    private static final class Builder implements TrunkSdkComponent.Builder {

        private TrunkRepository repository;
        private TimeProvider timeProvider;
        private Scheduler scheduler;

        @Override
        public Builder repository(TrunkRepository repository) {
            this.repository = Preconditions.checkNotNull(repository);
            return this;
        }

        @Override
        public Builder timeProvider(TimeProvider timeProvider) {
            this.timeProvider = Preconditions.checkNotNull(timeProvider);
            return this;
        }

        @Override
        public Builder scheduler(Scheduler scheduler) {
            this.scheduler = Preconditions.checkNotNull(scheduler);
            return this;
        }

        @Override
        public TrunkSdkComponent build() {
            // Each check throws if its setter was never called, so all three inputs are required
            // before a component can exist.
            Preconditions.checkBuilderRequirement(repository, TrunkRepository.class);
            Preconditions.checkBuilderRequirement(timeProvider, TimeProvider.class);
            Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
            // A fresh TrunkSdkModule is created per build, so components never share module state.
            return new TrunkSdkComponentImpl(new TrunkSdkModule(), repository, timeProvider, scheduler);
        }
    }

    private static final class TrunkSdkComponentImpl implements TrunkSdkComponent {

        private final TrunkSdkComponentImpl trunkSdkComponentImpl = this;
        private Provider<TrunkRepository> repositoryProvider;
        private Provider<TimeProvider> timeProvider;
        private Provider<Scheduler> schedulerProvider;
        private Provider<TrunkInteractor> provideTrunkInteractorProvider;

        private TrunkSdkComponentImpl(TrunkSdkModule trunkSdkModuleParam, TrunkRepository repositoryParam,
                                      TimeProvider timeProviderParam, Scheduler schedulerParam) {

            initialize(trunkSdkModuleParam, repositoryParam, timeProviderParam, schedulerParam);
        }

        private void initialize(final TrunkSdkModule trunkSdkModuleParam, final TrunkRepository repositoryParam,
                                final TimeProvider timeProviderParam, final Scheduler schedulerParam) {

            // InstanceFactory turns each supplied object into a Provider that always hands back
            // that same object.
            this.repositoryProvider = InstanceFactory.create(repositoryParam);
            this.timeProvider = InstanceFactory.create(timeProviderParam);
            this.schedulerProvider = InstanceFactory.create(schedulerParam);
            // DoubleCheck memoises the factory, so provideTrunkInteractor runs at most once per
            // component, even if get is called from several threads.
            this.provideTrunkInteractorProvider = DoubleCheck.provider(
                    TrunkSdkModule_ProvideTrunkInteractorFactory.create(trunkSdkModuleParam, repositoryProvider,
                            timeProvider, schedulerProvider));
        }

        @Override
        public TrunkInteractor getTrunkInteractor() {
            // The first call builds the interactor, and every later call returns that cached
            // instance.
            return provideTrunkInteractorProvider.get();
        }
    }
}
