/*
 * Assembles the spotlight SDK object graph behind SpotlightSdkComponent. Callers get a Builder and
 * must supply a repository and a scheduler. build then creates a component with a fresh
 * SpotlightSdkModule. The component wires its providers once during construction. It serves one
 * SpotlightInteractor, created on first request and reused afterwards, which is given the router
 * that is cached for that component.
 */
package ru.gardavex.sdk.spotlight;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor;
import ru.gardavex.sdk.spotlight.domain.SpotlightRepository;
import ru.gardavex.sdk.spotlight.domain.router.SpotlightRouter;

public final class DaggerSpotlightSdkComponent {
    /**
     * Not instantiable; builder is the only entry point.
     */
    private DaggerSpotlightSdkComponent() {
    }

    public static SpotlightSdkComponent.Builder builder() {
        return new Builder();
    }

    private static final class SpotlightSdkComponentImpl implements SpotlightSdkComponent {
        private final SpotlightSdkComponentImpl spotlightSdkComponentImpl = this;

        private Provider<SpotlightInteractor> provideSpotlightInteractorProvider;

        private Provider<SpotlightRepository> repositoryProvider;

        private Provider<SpotlightRouter> provideSpotlightRouterProvider;

        private Provider<Scheduler> schedulerProvider;

        private SpotlightSdkComponentImpl(SpotlightSdkModule spotlightSdkModuleParam,
                                          SpotlightRepository repositoryParam, Scheduler schedulerParam) {

            initialize(spotlightSdkModuleParam, repositoryParam, schedulerParam);
        }

        /**
         * Order matters: the three dependency providers are assigned before the interactor
         * factory, which captures their current references, so assigning them later would hand it
         * null providers.
         */
        private void initialize(final SpotlightSdkModule spotlightSdkModuleParam,
                                final SpotlightRepository repositoryParam, final Scheduler schedulerParam) {
            // InstanceFactory wraps the already checked instance and returns that same object on
            // every get.
            this.repositoryProvider = InstanceFactory.create(repositoryParam);
            // DoubleCheck caches the module's router, so each component instance creates it at
            // most once, even across threads.
            this.provideSpotlightRouterProvider = DoubleCheck.provider(SpotlightSdkModule_ProvideSpotlightRouterFactory.create(spotlightSdkModuleParam));
            this.schedulerProvider = InstanceFactory.create(schedulerParam);
            this.provideSpotlightInteractorProvider = DoubleCheck.provider(SpotlightSdkModule_ProvideSpotlightInteractorFactory.create(spotlightSdkModuleParam, repositoryProvider, provideSpotlightRouterProvider, schedulerProvider));
        }

        @Override
        public SpotlightInteractor getSpotlightInteractor() {
            return provideSpotlightInteractorProvider.get();
        }
    }

    private static final class Builder implements SpotlightSdkComponent.Builder {
        private SpotlightRepository repository;

        private Scheduler scheduler;

        @Override
        public Builder repository(SpotlightRepository repository) {
            // Rejects null at once with NullPointerException, rather than at build time.
            this.repository = Preconditions.checkNotNull(repository);
            return this;
        }

        @Override
        public Builder scheduler(Scheduler scheduler) {
            this.scheduler = Preconditions.checkNotNull(scheduler);
            return this;
        }

        @Override
        public SpotlightSdkComponent build() {
            // Throws IllegalStateException naming the type if either setter was never called.
            Preconditions.checkBuilderRequirement(repository, SpotlightRepository.class);
            Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
            // Each build makes a new module and a new component, so cached objects are per
            // component, not shared between components.
            return new SpotlightSdkComponentImpl(new SpotlightSdkModule(), repository, scheduler);
        }
    }
}
