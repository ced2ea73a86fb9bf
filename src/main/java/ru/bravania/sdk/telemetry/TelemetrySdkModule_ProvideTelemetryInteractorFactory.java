/*
 * Bridges TelemetrySdkModule.provideTelemetryInteractor to Dagger's Factory interface: create()
 * stores the module together with the repository and scheduler providers, and each get() reads
 * both providers and calls the module through the static provideTelemetryInteractor helper. No
 * instance is cached here, so repeated get() calls build new interactors unless the caller wraps
 * this factory, as the component does with DoubleCheck.
 */
package ru.bravania.sdk.telemetry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.telemetry.domain.TelemetryInteractor;
import ru.bravania.sdk.telemetry.domain.TelemetryRepository;

public final class TelemetrySdkModule_ProvideTelemetryInteractorFactory implements Factory<TelemetryInteractor> {
  private final TelemetrySdkModule module;

  private final Provider<TelemetryRepository> repositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public TelemetrySdkModule_ProvideTelemetryInteractorFactory(TelemetrySdkModule module,
      Provider<TelemetryRepository> repositoryProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TelemetryInteractor get() {
    return provideTelemetryInteractor(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static TelemetrySdkModule_ProvideTelemetryInteractorFactory create(
      TelemetrySdkModule module, Provider<TelemetryRepository> repositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    return new TelemetrySdkModule_ProvideTelemetryInteractorFactory(module, repositoryProvider, schedulerProvider);
  }

  public static TelemetryInteractor provideTelemetryInteractor(TelemetrySdkModule instance,
      TelemetryRepository repository, Scheduler scheduler) {
    // If the module method returns null, a NullPointerException is thrown here, so no null
    // interactor is handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideTelemetryInteractor(repository, scheduler));
  }
}
