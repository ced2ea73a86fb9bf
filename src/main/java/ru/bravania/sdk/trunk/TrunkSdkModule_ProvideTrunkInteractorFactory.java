/*
 * Adapts TrunkSdkModule.provideTrunkInteractor to the Dagger Factory interface. It holds the
 * module plus providers for the repository, time provider and scheduler. On each get it resolves
 * those providers and passes the values to the module. It does no caching itself;
 * DaggerTrunkSdkComponent wraps it in DoubleCheck to get a single instance.
 */
package ru.bravania.sdk.trunk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.trunk.domain.TrunkInteractor;
import ru.bravania.sdk.trunk.domain.TrunkRepository;

public final class TrunkSdkModule_ProvideTrunkInteractorFactory implements Factory<TrunkInteractor> {

    private final TrunkSdkModule module;
    private final Provider<TrunkRepository> repositoryProvider;
    private final Provider<TimeProvider> timeProvider;
    private final Provider<Scheduler> schedulerProvider;

    public TrunkSdkModule_ProvideTrunkInteractorFactory(TrunkSdkModule module,
                                                         Provider<TrunkRepository> repository,
                                                         Provider<TimeProvider> timeProvider,
                                                         Provider<Scheduler> scheduler) {
        this.module = module;
        repositoryProvider = repository;
        this.timeProvider = timeProvider;
        schedulerProvider = scheduler;
    }

    @Override
    public TrunkInteractor get() {
        // Asks each provider for its value on every call, so without an outer caching wrapper
        // every get yields a new interactor from the module.
        return provideTrunkInteractor(module, repositoryProvider.get(), timeProvider.get(), schedulerProvider.get());
    }

    /**
     * Static entry point the component uses. It only forwards its arguments to the constructor.
     */
    public static TrunkSdkModule_ProvideTrunkInteractorFactory create(TrunkSdkModule module,
                                                                      Provider<TrunkRepository> repository,
                                                                      Provider<TimeProvider> timeProvider,
                                                                      Provider<Scheduler> scheduler) {
        return new TrunkSdkModule_ProvideTrunkInteractorFactory(
                module, repository, timeProvider, scheduler);
    }

    /**
     * Lets callers invoke the module's provision method with plain values instead of providers.
     * checkNotNullFromProvides throws NullPointerException if the module method returns null.
     */
    public static TrunkInteractor provideTrunkInteractor(TrunkSdkModule instance,
                                                         TrunkRepository repository,
                                                         TimeProvider timeProvider,
                                                         Scheduler scheduler) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideTrunkInteractor(repository, timeProvider, scheduler));
    }
}
