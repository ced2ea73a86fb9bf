/*
 * Bridges VehiclesSdkModule.provideVehiclesInteractor to Dagger's Factory interface. It stores the
 * module along with repository and scheduler providers, resolving them on each get and passing the
 * values to the module. It keeps no instance of its own. Reuse of one interactor depends on the
 * DoubleCheck wrapper applied in DaggerVehiclesSdkComponent.
 */
package ru.bravania.sdk.vehicles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.vehicles.domain.VehiclesInteractor;
import ru.bravania.sdk.vehicles.domain.VehiclesRepository;

public final class VehiclesSdkModule_ProvideVehiclesInteractorFactory implements Factory<VehiclesInteractor> {

    private final VehiclesSdkModule module;
    private final Provider<VehiclesRepository> repositoryProvider;
    private final Provider<Scheduler> schedulerProvider;

    public VehiclesSdkModule_ProvideVehiclesInteractorFactory(VehiclesSdkModule module,
                                                              Provider<VehiclesRepository> repository,
                                                              Provider<Scheduler> scheduler) {
        this.module = module;
        repositoryProvider = repository;
        schedulerProvider = scheduler;
    }

    @Override
    public VehiclesInteractor get() {
        // Each call resolves both providers and asks the module again, so this factory alone would
        // give a new interactor per call.
        return provideVehiclesInteractor(module, repositoryProvider.get(), schedulerProvider.get());
    }

    public static VehiclesSdkModule_ProvideVehiclesInteractorFactory create(
            VehiclesSdkModule module,
            Provider<VehiclesRepository> repository,
            Provider<Scheduler> scheduler) {
        return new VehiclesSdkModule_ProvideVehiclesInteractorFactory(module, repository, scheduler);
    }

    /**
     * Exposes the module call with plain arguments. checkNotNullFromProvides raises
     * NullPointerException if the module returns null.
     */
    public static VehiclesInteractor provideVehiclesInteractor(VehiclesSdkModule instance,
                                                               VehiclesRepository repository,
                                                               Scheduler scheduler) {
        return Preconditions.checkNotNullFromProvides(instance.provideVehiclesInteractor(repository, scheduler));
    }
}
