/*
 * Wires the telemetry SDK's Dagger component: the builder takes a TelemetryRepository and a
 * Scheduler from the caller, build() verifies both and creates the component, and
 * getTelemetryInteractor() returns an interactor produced by TelemetrySdkModule through
 * TelemetrySdkModule_ProvideTelemetryInteractorFactory. That factory is wrapped in DoubleCheck, so
 * a given component creates its interactor lazily on the first call and returns the same object
 * afterwards. Each build() gives a fresh component and a fresh interactor.
 */
package ru.bravania.sdk.telemetry;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.telemetry.domain.TelemetryInteractor;
import ru.bravania.sdk.telemetry.domain.TelemetryRepository;

public final class DaggerTelemetrySdkComponent {
  private DaggerTelemetrySdkComponent() {
  }

  public static TelemetrySdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements TelemetrySdkComponent.Builder {
    private TelemetryRepository repository;

    private Scheduler scheduler;

    @Override
    public Builder repository(TelemetryRepository repository) {
      this.repository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      // Null is rejected at the call with a NullPointerException, so build() only has to detect a
      // setter that was skipped.
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public TelemetrySdkComponent build() {
      Preconditions.checkBuilderRequirement(repository, TelemetryRepository.class);
      // Both requirements are checked before construction; a skipped setter yields an
      // IllegalStateException naming Scheduler or TelemetryRepository.
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new TelemetrySdkComponentImpl(new TelemetrySdkModule(), repository, scheduler);
    }
  }

  private static final class TelemetrySdkComponentImpl implements TelemetrySdkComponent {
    private final TelemetrySdkComponentImpl telemetrySdkComponentImpl = this;

    private Provider<TelemetryRepository> repositoryProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<TelemetryInteractor> provideTelemetryInteractorProvider;

    private TelemetrySdkComponentImpl(TelemetrySdkModule telemetrySdkModuleParam,
        TelemetryRepository repositoryParam, Scheduler schedulerParam) {

      initialize(telemetrySdkModuleParam, repositoryParam, schedulerParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final TelemetrySdkModule telemetrySdkModuleParam,
        final TelemetryRepository repositoryParam, final Scheduler schedulerParam) {
      this.repositoryProvider = InstanceFactory.create(repositoryParam);
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      // The module, repository and scheduler providers are fixed here once, and nothing is
      // resolved until the first getTelemetryInteractor() call.
      this.provideTelemetryInteractorProvider = DoubleCheck.provider(TelemetrySdkModule_ProvideTelemetryInteractorFactory.create(telemetrySdkModuleParam, repositoryProvider, schedulerProvider));
    }

    @Override
    public TelemetryInteractor getTelemetryInteractor() {
      return provideTelemetryInteractorProvider.get();
    }
  }
}
