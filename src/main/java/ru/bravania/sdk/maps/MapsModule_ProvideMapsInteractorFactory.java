/*
 * Creates a MapsInteractor by passing the repository from its provider to
 * MapsModule.provideMapsInteractor, and fails if that method returns null.
 */
package ru.bravania.sdk.maps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.maps.domain.MapsInteractor;
import ru.bravania.sdk.maps.domain.MapsRepository;

public final class MapsModule_ProvideMapsInteractorFactory implements Factory<MapsInteractor> {
    private final MapsModule module;

    private final Provider<MapsRepository> repositoryProvider;

    public MapsModule_ProvideMapsInteractorFactory(MapsModule module, Provider<MapsRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MapsInteractor get() {
        // Nothing is cached here: each get() asks the repository provider again and calls the
        // module method anew. The component adds caching by wrapping this factory.
        return provideMapsInteractor(module, repositoryProvider.get());
    }

    public static MapsModule_ProvideMapsInteractorFactory create(MapsModule module, Provider<MapsRepository> repositoryProvider) {
        return new MapsModule_ProvideMapsInteractorFactory(module, repositoryProvider);
    }

    public static MapsInteractor provideMapsInteractor(MapsModule instance, MapsRepository repository) {
        // A null result raises NullPointerException instead of being handed out.
        return Preconditions.checkNotNullFromProvides(instance.provideMapsInteractor(repository));
    }

}
