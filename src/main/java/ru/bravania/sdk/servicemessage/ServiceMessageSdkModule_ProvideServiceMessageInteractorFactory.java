/*
 * Produces a ServiceMessageInteractor through
 * ServiceMessageSdkModule.provideServiceMessageInteractor. Each get call reads the repository and
 * scheduler from their providers and forwards them, with the module, to the static provide method.
 * The component builds this factory through create. Nothing is cached here, so every get reaches
 * the module method again.
 */
package ru.bravania.sdk.servicemessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.servicemessage.domain.ServiceMessageInteractor;
import ru.bravania.sdk.servicemessage.domain.ServiceMessageRepository;

public final class ServiceMessageSdkModule_ProvideServiceMessageInteractorFactory implements Factory<ServiceMessageInteractor> {
  private final ServiceMessageSdkModule module;

  private final Provider<ServiceMessageRepository> repositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ServiceMessageSdkModule_ProvideServiceMessageInteractorFactory(
      ServiceMessageSdkModule module, Provider<ServiceMessageRepository> repositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ServiceMessageInteractor get() {
    return provideServiceMessageInteractor(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static ServiceMessageSdkModule_ProvideServiceMessageInteractorFactory create(
      ServiceMessageSdkModule module, Provider<ServiceMessageRepository> repositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    return new ServiceMessageSdkModule_ProvideServiceMessageInteractorFactory(module, repositoryProvider, schedulerProvider);
  }

  public static ServiceMessageInteractor provideServiceMessageInteractor(
      ServiceMessageSdkModule instance, ServiceMessageRepository repository, Scheduler scheduler) {
    // A null from the module method is turned into a NullPointerException here, so get never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceMessageInteractor(repository, scheduler));
  }
}
