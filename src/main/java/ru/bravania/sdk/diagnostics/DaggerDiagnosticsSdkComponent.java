/*
 * Assembles the diagnostics dependency graph from a caller-supplied DiagnosticsRepository and
 * Scheduler. Callers get a Builder from builder(), set both values in any order, then call
 * build(), which checks that both were set. The component wraps each value in a Provider and
 * caches the module-built interactor, so getDiagnosticsInteractor returns one shared instance per
 * component.
 */
package ru.bravania.sdk.diagnostics;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.diagnostics.domain.DiagnosticsInteractor;
import ru.bravania.sdk.diagnostics.domain.DiagnosticsRepository;

public final class DaggerDiagnosticsSdkComponent {
  /**
   * Private constructor, so builder() is the only way to obtain a component.
   */
  private DaggerDiagnosticsSdkComponent() {
  }

  public static DiagnosticsSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements DiagnosticsSdkComponent.Builder {
    private DiagnosticsRepository repository;

    private Scheduler scheduler;

    @Override
    public DiagnosticsSdkComponent.Builder repository(DiagnosticsRepository repository) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null repository fails
      // at this setter rather than later during provisioning.
      this.repository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public DiagnosticsSdkComponent.Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public DiagnosticsSdkComponent build() {
      // Each call throws IllegalStateException naming the class if its setter was never called, so
      // both repository and scheduler are required before a component exists.
      Preconditions.checkBuilderRequirement(repository, DiagnosticsRepository.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      // Each build creates a fresh DiagnosticsSdkModule and an independent component with its own
      // cached interactor.
      return new DiagnosticsSdkComponentImpl(new DiagnosticsSdkModule(), repository, scheduler);
    }
  }

  private static final class DiagnosticsSdkComponentImpl implements DiagnosticsSdkComponent {
    private final DiagnosticsSdkComponentImpl diagnosticsSdkComponentImpl = this;

    private Provider<DiagnosticsRepository> repositoryProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<DiagnosticsInteractor> provideDiagnosticsInteractorProvider;

    private DiagnosticsSdkComponentImpl(DiagnosticsSdkModule diagnosticsSdkModule,
        DiagnosticsRepository repository, Scheduler scheduler) {

      initialize(diagnosticsSdkModule, repository, scheduler);
    }

    private void initialize(final DiagnosticsSdkModule diagnosticsSdkModule,
        final DiagnosticsRepository repository, final Scheduler scheduler) {
      // InstanceFactory wraps the fixed instance as a Provider, the form the interactor factory
      // expects for its inputs.
      this.repositoryProvider = InstanceFactory.create(repository);
      this.schedulerProvider = InstanceFactory.create(scheduler);
      // DoubleCheck memoizes the factory with thread-safe double-checked locking: the first get()
      // calls the module, and later calls return that same object, so two getDiagnosticsInteractor
      // calls make one provideDiagnosticsInteractor call.
      this.provideDiagnosticsInteractorProvider = DoubleCheck.provider(DiagnosticsSdkModule_ProvideDiagnosticsInteractorFactory.create(diagnosticsSdkModule, repositoryProvider, schedulerProvider));
    }

    @Override
    public DiagnosticsInteractor getDiagnosticsInteractor() {
      return provideDiagnosticsInteractorProvider.get();
    }
  }
}
