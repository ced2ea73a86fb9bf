/*
 * Builds an AgreementInteractor for dependency injection by taking an AgreementRepository and a
 * Scheduler from their providers and passing them to the module's provideAgreementInteractor. The
 * instance method get serves a provider graph. The static create and provideAgreementInteractor
 * let component code build the factory or call the module directly, and both get and
 * provideAgreementInteractor end in the same null check.
 */
package ru.bravania.sdk.agreement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.agreement.domain.AgreementInteractor;
import ru.bravania.sdk.agreement.domain.AgreementRepository;

public final class AgreementSdkModule_ProvideAgreementInteractorFactory implements Factory<AgreementInteractor> {
  private final AgreementSdkModule module;

  private final Provider<AgreementRepository> repositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public AgreementSdkModule_ProvideAgreementInteractorFactory(AgreementSdkModule module,
      Provider<AgreementRepository> repositoryProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AgreementInteractor get() {
    // Each call resolves both providers again and asks the module again, so any caching is left to
    // whatever wraps this factory.
    return provideAgreementInteractor(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static AgreementSdkModule_ProvideAgreementInteractorFactory create(AgreementSdkModule module,
      Provider<AgreementRepository> repositoryProvider, Provider<Scheduler> schedulerProvider) {
    return new AgreementSdkModule_ProvideAgreementInteractorFactory(module, repositoryProvider, schedulerProvider);
  }

  public static AgreementInteractor provideAgreementInteractor(AgreementSdkModule instance,
      AgreementRepository repository, Scheduler scheduler) {
    // A null return from the module method is rejected here with a NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAgreementInteractor(repository, scheduler));
  }
}
