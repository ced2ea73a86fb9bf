/*
 * Assembles the maps dependency graph. The builder collects a repository and a scheduler and
 * rejects nulls, and build() hands them, together with a fresh MapsModule, to the component
 * implementation. That implementation wraps the repository in a fixed-instance provider and feeds
 * it to the interactor factory behind a caching wrapper. As a result, getMapsInteractor creates
 * the interactor on its first call and returns that same object afterwards.
 */
package ru.bravania.sdk.maps;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.maps.domain.MapsInteractor;
import ru.bravania.sdk.maps.domain.MapsRepository;

public final class DaggerMapsComponent {
    private DaggerMapsComponent() {
    }

    /**
     * Each call returns a new, empty builder, and both setters must be called before build().
     */
    public static MapsComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements MapsComponent.Builder {
        private MapsRepository repository;

        private Scheduler scheduler;

        @Override
        public Builder repository(MapsRepository repository) {
            // A null argument fails here with a NullPointerException instead of later at build
            // time.
            this.repository = Preconditions.checkNotNull(repository);
            return this;
        }

        @Override
        public Builder scheduler(Scheduler scheduler) {
            this.scheduler = Preconditions.checkNotNull(scheduler);
            return this;
        }

        @Override
        public MapsComponent build() {
            // Throws IllegalStateException if either setter was never called, so a half-configured
            // builder cannot produce a component.
            Preconditions.checkBuilderRequirement(repository, MapsRepository.class);
            Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
            return new MapsComponentImpl(new MapsModule(), repository, scheduler);
        }
    }

    private static final class MapsComponentImpl implements MapsComponent {
        private Provider<MapsRepository> repositoryProvider;

        private Provider<MapsInteractor> provideMapsInteractorProvider;

        private final MapsComponentImpl mapsComponentImpl = this;

        private MapsComponentImpl(MapsModule mapsModule, MapsRepository repository, Scheduler scheduler) {

            initialize(mapsModule, repository, scheduler);
        }

        private void initialize(final MapsModule mapsModule, final MapsRepository repository, final Scheduler scheduler) {
            this.repositoryProvider = InstanceFactory.create(repository);
            // DoubleCheck memoizes the first result under locking, so concurrent callers still
            // share one interactor per component instance.
            this.provideMapsInteractorProvider = DoubleCheck.provider(MapsModule_ProvideMapsInteractorFactory.create(mapsModule, repositoryProvider));
        }

        @Override
        public MapsInteractor getMapsInteractor() {
            return provideMapsInteractorProvider.get();
        }
    }
}
