/*
 * Dagger Factory for ConnectionGateway with a single input. get() takes the current SdkContext
 * from its provider and passes it to SdkModule.provideConnectionGateway through the static helper,
 * which throws NullPointerException on a null result. Nothing is cached, so every get() calls the
 * module again.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.connection.domain.ConnectionGateway;

public final class SdkModule_ProvideConnectionGatewayFactory implements Factory<ConnectionGateway> {
  private final SdkModule module;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideConnectionGatewayFactory(SdkModule module, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public ConnectionGateway get() {
    return provideConnectionGateway(module, sdkContextProvider.get());
  }

  public static SdkModule_ProvideConnectionGatewayFactory create(SdkModule module, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideConnectionGatewayFactory(module, sdkContextProvider);
  }

  public static ConnectionGateway provideConnectionGateway(SdkModule instance, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionGateway(sdkContext));
  }
}
