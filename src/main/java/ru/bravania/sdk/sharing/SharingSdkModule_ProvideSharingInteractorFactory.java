/*
 * Exposes SharingSdkModule.provideSharingInteractor as a Dagger Factory: get() reads the
 * repository from its provider and delegates to the static helper, so each call creates a new
 * interactor. Caching is left to the DoubleCheck wrapper that the component puts around this
 * factory.
 */
package ru.bravania.sdk.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.sharing.domain.SharingInteractor;
import ru.bravania.sdk.sharing.domain.SharingRepository;

public final class SharingSdkModule_ProvideSharingInteractorFactory implements Factory<SharingInteractor> {
  private final SharingSdkModule module;

  private final Provider<SharingRepository> repositoryProvider;

  public SharingSdkModule_ProvideSharingInteractorFactory(SharingSdkModule module,
      Provider<SharingRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SharingInteractor get() {
    return provideSharingInteractor(module, repositoryProvider.get());
  }

  public static SharingSdkModule_ProvideSharingInteractorFactory create(SharingSdkModule module,
      Provider<SharingRepository> repositoryProvider) {
    return new SharingSdkModule_ProvideSharingInteractorFactory(module, repositoryProvider);
  }

  public static SharingInteractor provideSharingInteractor(SharingSdkModule instance,
      SharingRepository repository) {
    // A null result from the module method is turned into a NullPointerException, so callers get
    // an exception rather than null.
    return Preconditions.checkNotNullFromProvides(instance.provideSharingInteractor(repository));
  }
}
