/*
 * Builds the sharing SDK's Dagger component from one SharingRepository supplied by the caller: the
 * builder stores it, build() checks that it was set and creates the component, and
 * getSharingInteractor() returns an interactor made by SharingSdkModule through
 * SharingSdkModule_ProvideSharingInteractorFactory. Because of the DoubleCheck wrapping, one
 * component hands out the same interactor on every call, while separate build() calls get separate
 * interactors.
 */
package ru.bravania.sdk.sharing;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.sharing.domain.SharingInteractor;
import ru.bravania.sdk.sharing.domain.SharingRepository;

public final class DaggerSharingSdkComponent {
  private DaggerSharingSdkComponent() {
  }

  public static SharingSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SharingSdkComponent.Builder {
    private SharingRepository repository;

    @Override
    public Builder repository(SharingRepository repository) {
      this.repository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public SharingSdkComponent build() {
      // Throws IllegalStateException if repository() was never called, because the interactor
      // cannot be created without it.
      Preconditions.checkBuilderRequirement(repository, SharingRepository.class);
      return new SharingSdkComponentImpl(new SharingSdkModule(), repository);
    }
  }

  private static final class SharingSdkComponentImpl implements SharingSdkComponent {
    private final SharingSdkComponentImpl sharingSdkComponentImpl = this;

    private Provider<SharingRepository> repositoryProvider;

    private Provider<SharingInteractor> provideSharingInteractorProvider;

    private SharingSdkComponentImpl(SharingSdkModule sharingSdkModuleParam,
        SharingRepository repositoryParam) {

      initialize(sharingSdkModuleParam, repositoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SharingSdkModule sharingSdkModuleParam,
        final SharingRepository repositoryParam) {
      this.repositoryProvider = InstanceFactory.create(repositoryParam);
      // The repository instance is wrapped as a provider first because the factory takes
      // providers; DoubleCheck then caches the first interactor built.
      this.provideSharingInteractorProvider = DoubleCheck.provider(SharingSdkModule_ProvideSharingInteractorFactory.create(sharingSdkModuleParam, repositoryProvider));
    }

    @Override
    public SharingInteractor getSharingInteractor() {
      return provideSharingInteractorProvider.get();
    }
  }
}
