/*
 * Produces an ObdInteractor by pulling the gateway and the scheduler from their providers and
 * passing both to ObdSdkModule.provideObdInteractor, rejecting a null result.
 */
package ru.bravania.sdk.obd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.obd.domain.ObdGateway;
import ru.bravania.sdk.obd.domain.ObdInteractor;

public final class ObdSdkModule_ProvideObdInteractorFactory
    implements Factory<ObdInteractor> {
  private final ObdSdkModule module;

  private final Provider<ObdGateway> gatewayProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ObdSdkModule_ProvideObdInteractorFactory(
      ObdSdkModule module,
      Provider<ObdGateway> gatewayProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ObdInteractor get() {
    // The gateway is fetched before the scheduler, and both are fetched again on every call
    // because this factory caches nothing. Reuse of one interactor per component comes from the
    // DoubleCheck wrapper that the component adds.
    return provideObdInteractor(module, gatewayProvider.get(), schedulerProvider.get());
  }

  public static ObdSdkModule_ProvideObdInteractorFactory create(
      ObdSdkModule module,
      Provider<ObdGateway> gatewayProvider,
      Provider<Scheduler> schedulerProvider) {
    return new ObdSdkModule_ProvideObdInteractorFactory(
        module, gatewayProvider, schedulerProvider);
  }

  public static ObdInteractor provideObdInteractor(
      ObdSdkModule instance, ObdGateway gateway, Scheduler scheduler) {
    // Can be called without a factory instance, and throws NullPointerException if the module
    // method returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideObdInteractor(gateway, scheduler));
  }
}
