/*
 * Supplies a ConnectionInteractor by resolving a ConnectionGateway and an SdkContext from their
 * providers and passing both to SdkModule.provideConnectionInteractor. The get method resolves
 * them on each call. The static create and provideConnectionInteractor let a caller build the
 * factory, or call the module directly with values it already holds.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.connection.domain.ConnectionGateway;
import ru.bravania.sdk.connection.domain.ConnectionInteractor;

public final class SdkModule_ProvideConnectionInteractorFactory implements Factory<ConnectionInteractor> {
  private final SdkModule module;

  private final Provider<ConnectionGateway> gatewayProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideConnectionInteractorFactory(SdkModule module, Provider<ConnectionGateway> gatewayProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public ConnectionInteractor get() {
    // The gateway is fetched first and the context second, because Java evaluates arguments left
    // to right. This factory keeps neither value nor the result.
    return provideConnectionInteractor(module, gatewayProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideConnectionInteractorFactory create(SdkModule module, Provider<ConnectionGateway> gatewayProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideConnectionInteractorFactory(module, gatewayProvider, sdkContextProvider);
  }

  public static ConnectionInteractor provideConnectionInteractor(SdkModule instance, ConnectionGateway gateway, SdkContext sdkContext) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionInteractor(gateway, sdkContext));
  }
}
