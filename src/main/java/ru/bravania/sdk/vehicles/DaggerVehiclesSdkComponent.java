/*
 * Builds the vehicles SDK's Dagger component from a VehiclesRepository and a Scheduler, and
 * exposes a single VehiclesInteractor. The builder gathers both inputs with null checks. build
 * creates the implementation with a new VehiclesSdkModule. The implementation wraps the inputs as
 * Providers and chains them into the interactor factory through DoubleCheck. As a result the
 * interactor is made lazily on the first getVehiclesInteractor call and shared after that.
 */
package ru.bravania.sdk.vehicles;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.vehicles.domain.VehiclesInteractor;
import ru.bravania.sdk.vehicles.domain.VehiclesRepository;

public final class DaggerVehiclesSdkComponent {

    private DaggerVehiclesSdkComponent() {

    }

    public static VehiclesSdkComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Setters fail fast on null and return the builder for chaining. Calling one twice keeps only
     * the last value.
     */
    private static final class Builder implements VehiclesSdkComponent.Builder {

        private VehiclesRepository repository;
        private Scheduler scheduler;

        @Override
        public Builder repository(VehiclesRepository repository) {
            this.repository = Preconditions.checkNotNull(repository);
            return this;
        }

        @Override
        public Builder scheduler(Scheduler scheduler) {
            this.scheduler = Preconditions.checkNotNull(scheduler);
            return this;
        }

        @Override
        public VehiclesSdkComponent build() {
            // These checks throw if either setter was skipped, so a component cannot be built with
            // a missing repository or scheduler.
            Preconditions.checkBuilderRequirement(repository, VehiclesRepository.class);
            Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
            return new VehiclesSdkComponentImpl(new VehiclesSdkModule(), repository, scheduler);
        }
    }

    private static final class VehiclesSdkComponentImpl implements VehiclesSdkComponent {

        private final VehiclesSdkComponentImpl vehiclesSdkComponentImpl = this;
        private Provider<VehiclesRepository> repositoryProvider;
        private Provider<Scheduler> schedulerProvider;
        private Provider<VehiclesInteractor> provideVehiclesInteractorProvider;

        private VehiclesSdkComponentImpl(VehiclesSdkModule vehiclesSdkModuleParam, VehiclesRepository repositoryParam,
                                         Scheduler schedulerParam) {

            initialize(vehiclesSdkModuleParam, repositoryParam, schedulerParam);
        }

        private void initialize(final VehiclesSdkModule vehiclesSdkModuleParam,
                                final VehiclesRepository repositoryParam,
                                final Scheduler schedulerParam) {

            // InstanceFactory providers return the given objects unchanged on every get.
            this.repositoryProvider = InstanceFactory.create(repositoryParam);
            this.schedulerProvider = InstanceFactory.create(schedulerParam);
            // DoubleCheck ensures provideVehiclesInteractor runs once per component, even under
            // concurrent first calls.
            this.provideVehiclesInteractorProvider = DoubleCheck.provider(
                    VehiclesSdkModule_ProvideVehiclesInteractorFactory.create(vehiclesSdkModuleParam,
                            repositoryProvider, schedulerProvider));
        }

        @Override
        public VehiclesInteractor getVehiclesInteractor() {
            // The first call triggers creation, and later calls return the cached interactor.
            return provideVehiclesInteractorProvider.get();
        }
    }
}
