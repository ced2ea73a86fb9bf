/*
 * Supplies an AuthInteractor on each get by taking a repository and a scheduler from their
 * providers and passing both to the module's provide method. The static create builds the factory
 * from the module and the two providers. The static provide method wraps the module call in a
 * non-null check.
 */
package ru.bravania.sdk.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.bravania.sdk.auth.domain.AuthRepository;

public final class AuthSdkModule_ProvideAuthInteractor$sdkAuth_releaseFactory implements Factory<AuthInteractor> {
    private final AuthSdkModule module;

    private final Provider<AuthRepository> repositoryProvider;

    private final Provider<Scheduler> schedulerProvider;

    public AuthSdkModule_ProvideAuthInteractor$sdkAuth_releaseFactory(
            AuthSdkModule module,
            Provider<AuthRepository> repositoryProvider,
            Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public AuthInteractor get() {
        // Each call reads both providers again and asks the module for a new interactor. Any
        // caching comes from whatever wraps this factory, such as the DoubleCheck in the
        // component.
        return provideAuthInteractor$sdkAuth_release(module, repositoryProvider.get(), schedulerProvider.get());
    }

    public static AuthSdkModule_ProvideAuthInteractor$sdkAuth_releaseFactory create(
            AuthSdkModule module,
            Provider<AuthRepository> repositoryProvider,
            Provider<Scheduler> schedulerProvider) {
        return new AuthSdkModule_ProvideAuthInteractor$sdkAuth_releaseFactory(module, repositoryProvider, schedulerProvider);
    }

    public static AuthInteractor provideAuthInteractor$sdkAuth_release(AuthSdkModule instance, AuthRepository repository,
            Scheduler scheduler) {
        // checkNotNullFromProvides throws if the module returns null, so a null interactor fails
        // here instead of reaching callers.
        return Preconditions.checkNotNullFromProvides(instance.provideAuthInteractor$sdkAuth_release(repository, scheduler));
    }
}
