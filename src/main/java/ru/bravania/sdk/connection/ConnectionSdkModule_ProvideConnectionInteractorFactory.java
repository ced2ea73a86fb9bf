/*
 * Supplies a ConnectionInteractor by asking the module's provideConnectionInteractor for one,
 * using a gateway and a scheduler taken from two providers. get() reads both providers and hands
 * the values to the static method, which rejects a null result.
 */
package ru.bravania.sdk.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.connection.domain.ConnectionGateway;
import ru.bravania.sdk.connection.domain.ConnectionInteractor;

public final class ConnectionSdkModule_ProvideConnectionInteractorFactory implements Factory<ConnectionInteractor> {
  private final ConnectionSdkModule module;

  private final Provider<ConnectionGateway> gatewayProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ConnectionSdkModule_ProvideConnectionInteractorFactory(ConnectionSdkModule module,
      Provider<ConnectionGateway> gatewayProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ConnectionInteractor get() {
    // Each call reads both providers again and builds a new interactor. Any caching comes from
    // what wraps this factory, such as the DoubleCheck in DaggerConnectionSdkComponent.
    return provideConnectionInteractor(module, gatewayProvider.get(), schedulerProvider.get());
  }

  public static ConnectionSdkModule_ProvideConnectionInteractorFactory create(ConnectionSdkModule module,
      Provider<ConnectionGateway> gatewayProvider, Provider<Scheduler> schedulerProvider) {
    return new ConnectionSdkModule_ProvideConnectionInteractorFactory(module, gatewayProvider, schedulerProvider);
  }

  public static ConnectionInteractor provideConnectionInteractor(ConnectionSdkModule instance,
      ConnectionGateway gateway, Scheduler scheduler) {
    // Throws NullPointerException if the module method returns null, so get() never hands back
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionInteractor(gateway, scheduler));
  }
}
