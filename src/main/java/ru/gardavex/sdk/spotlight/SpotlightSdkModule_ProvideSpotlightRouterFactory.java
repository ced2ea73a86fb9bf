/*
 * Dagger factory for the spotlight router: get() and the static provide method both call the
 * module's provideSpotlightRouter and reject a null result.
 */
package ru.gardavex.sdk.spotlight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.gardavex.sdk.spotlight.domain.router.SpotlightRouter;

/**
 * Each get() asks the module for a new router; the component's DoubleCheck keeps the first one.
 */
public final class SpotlightSdkModule_ProvideSpotlightRouterFactory implements Factory<SpotlightRouter> {
    /**
     * The module whose provide method each get() calls.
     */
    private final SpotlightSdkModule module;

    public SpotlightSdkModule_ProvideSpotlightRouterFactory(SpotlightSdkModule module) {
        this.module = module;
    }

    @Override
    public SpotlightRouter get() {
        return provideSpotlightRouter(module);
    }

    public static SpotlightSdkModule_ProvideSpotlightRouterFactory create(SpotlightSdkModule module) {
        return new SpotlightSdkModule_ProvideSpotlightRouterFactory(module);
    }

    public static SpotlightRouter provideSpotlightRouter(SpotlightSdkModule instance) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // a null router never reaches a caller.
        return Preconditions.checkNotNullFromProvides(instance.provideSpotlightRouter());
    }
}
