/*
 * Adapts DiagnosticsSdkModule.provideDiagnosticsInteractor to the Provider interface. The instance
 * form holds the module and two providers and, on each get(), pulls a repository and scheduler and
 * passes them to the static method. The static method calls the module and rejects a null result.
 * This class does no caching, so any sharing depends on a wrapper such as DoubleCheck.
 */
package ru.bravania.sdk.diagnostics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.diagnostics.domain.DiagnosticsInteractor;
import ru.bravania.sdk.diagnostics.domain.DiagnosticsRepository;

public final class DiagnosticsSdkModule_ProvideDiagnosticsInteractorFactory implements Factory<DiagnosticsInteractor> {
  private final DiagnosticsSdkModule module;

  private final javax.inject.Provider<DiagnosticsRepository> repositoryProvider;

  private final javax.inject.Provider<Scheduler> schedulerProvider;

  public DiagnosticsSdkModule_ProvideDiagnosticsInteractorFactory(DiagnosticsSdkModule module,
      javax.inject.Provider<DiagnosticsRepository> repositoryProvider,
      javax.inject.Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DiagnosticsInteractor get() {
    // No caching here: every call reads both providers again and asks the module for a new
    // interactor.
    return provideDiagnosticsInteractor(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static DiagnosticsSdkModule_ProvideDiagnosticsInteractorFactory create(
      DiagnosticsSdkModule module,
      javax.inject.Provider<DiagnosticsRepository> repositoryProvider,
      javax.inject.Provider<Scheduler> schedulerProvider) {
    return new DiagnosticsSdkModule_ProvideDiagnosticsInteractorFactory(module, repositoryProvider, schedulerProvider);
  }

  public static DiagnosticsInteractor provideDiagnosticsInteractor(DiagnosticsSdkModule instance,
      DiagnosticsRepository repository, Scheduler scheduler) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideDiagnosticsInteractor(repository, scheduler));
  }
}
