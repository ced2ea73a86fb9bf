/*
 * Supplies SpotlightInteractor for injection by delegating to
 * SpotlightSdkModule.provideSpotlightInteractor. The instance form stores the module and three
 * providers and resolves them on each get. The static provideSpotlightInteractor takes resolved
 * values and is reached through get as well as by direct calls. DaggerSpotlightSdkComponent wraps
 * this factory in DoubleCheck, so inside that component get runs at most once.
 */
package ru.gardavex.sdk.spotlight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor;
import ru.gardavex.sdk.spotlight.domain.SpotlightRepository;
import ru.gardavex.sdk.spotlight.domain.router.SpotlightRouter;

public final class SpotlightSdkModule_ProvideSpotlightInteractorFactory implements Factory<SpotlightInteractor> {
    private final SpotlightSdkModule module;

    private final Provider<SpotlightRepository> spotlightRepositoryProvider;

    private final Provider<SpotlightRouter> spotlightRouterProvider;

    private final Provider<Scheduler> schedulerProvider;

    /**
     * Stores references only; none of the providers is called until get.
     */
    public SpotlightSdkModule_ProvideSpotlightInteractorFactory(SpotlightSdkModule module,
                                                                Provider<SpotlightRepository> spotlightRepositoryProvider,
                                                                Provider<SpotlightRouter> spotlightRouterProvider,
                                                                Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.spotlightRepositoryProvider = spotlightRepositoryProvider;
        this.spotlightRouterProvider = spotlightRouterProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Resolves the repository, router and scheduler in that order on every call, and calls the
     * module method again each time unless the caller caches the result.
     */
    @Override
    public SpotlightInteractor get() {
        return provideSpotlightInteractor(module, spotlightRepositoryProvider.get(), spotlightRouterProvider.get(), schedulerProvider.get());
    }

    /**
     * Static equivalent of the constructor, with identical argument order.
     */
    public static SpotlightSdkModule_ProvideSpotlightInteractorFactory create(SpotlightSdkModule module,
                                                                              Provider<SpotlightRepository> spotlightRepositoryProvider,
                                                                              Provider<SpotlightRouter> spotlightRouterProvider,
                                                                              Provider<Scheduler> schedulerProvider) {
        return new SpotlightSdkModule_ProvideSpotlightInteractorFactory(module, spotlightRepositoryProvider, spotlightRouterProvider, schedulerProvider);
    }

    public static SpotlightInteractor provideSpotlightInteractor(SpotlightSdkModule instance,
                                                                 SpotlightRepository spotlightRepository, SpotlightRouter router, Scheduler scheduler) {
        // A null returned by the module method becomes a NullPointerException here instead of
        // being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideSpotlightInteractor(spotlightRepository, router, scheduler));
    }
}
