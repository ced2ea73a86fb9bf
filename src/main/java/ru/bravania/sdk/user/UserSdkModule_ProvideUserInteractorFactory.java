/*
 * Connects UserSdkModule.provideUserInteractor to Dagger's Factory interface. It keeps the module
 * with gateway and scheduler providers, and on each get it resolves both and asks the module for
 * an interactor. Any single-instance behaviour comes from the DoubleCheck wrapper in
 * DaggerUserSdkComponent, not from this class.
 */
package ru.bravania.sdk.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.user.domain.UserGateway;
import ru.bravania.sdk.user.domain.UserInteractor;

public final class UserSdkModule_ProvideUserInteractorFactory implements Factory<UserInteractor> {

    private final UserSdkModule module;
    private final Provider<UserGateway> gatewayProvider;
    private final Provider<Scheduler> schedulerProvider;

    public UserSdkModule_ProvideUserInteractorFactory(
            UserSdkModule module, Provider<UserGateway> gatewayProvider, Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.gatewayProvider = gatewayProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public UserInteractor get() {
        // Resolves both providers per call. This class does no caching, so repeated calls reach
        // the module each time.
        return provideUserInteractor(module, gatewayProvider.get(), schedulerProvider.get());
    }

    public static UserSdkModule_ProvideUserInteractorFactory create(UserSdkModule module,
                                                                    Provider<UserGateway> gatewayProvider,
                                                                    Provider<Scheduler> schedulerProvider) {
        return new UserSdkModule_ProvideUserInteractorFactory(module, gatewayProvider, schedulerProvider);
    }

    public static UserInteractor provideUserInteractor(UserSdkModule instance, UserGateway gateway,
                                                       Scheduler scheduler) {
        // Throws NullPointerException if the module hands back null, so a null interactor never
        // reaches the component.
        return Preconditions.checkNotNullFromProvides(instance.provideUserInteractor(gateway, scheduler));
    }
}
