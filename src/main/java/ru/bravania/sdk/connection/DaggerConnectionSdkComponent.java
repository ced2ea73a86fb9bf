/*
 * Builds the connection component. The Builder collects a required ConnectionGateway and
 * Scheduler, and build() wires them together with a fresh ConnectionSdkModule. initialize turns
 * each bound value into a provider and wraps the interactor factory in DoubleCheck. As a result,
 * getConnectionInteractor returns the same interactor every time for one component, while
 * separately built components each get their own.
 */
package ru.bravania.sdk.connection;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.connection.domain.ConnectionGateway;
import ru.bravania.sdk.connection.domain.ConnectionInteractor;

public final class DaggerConnectionSdkComponent {
  private DaggerConnectionSdkComponent() {
  }

  /**
   * Each call returns a new Builder, so two builders share no state.
   */
  public static ConnectionSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class ConnectionSdkComponentImpl implements ConnectionSdkComponent {
    private final ConnectionSdkComponentImpl connectionSdkComponentImpl = this;

    private Provider<ConnectionGateway> gatewayProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<ConnectionInteractor> provideConnectionInteractorProvider;

    private ConnectionSdkComponentImpl(ConnectionSdkModule connectionSdkModuleParam,
        ConnectionGateway gatewayParam, Scheduler schedulerParam) {

      initialize(connectionSdkModuleParam, gatewayParam, schedulerParam);
    }

    private void initialize(final ConnectionSdkModule connectionSdkModuleParam,
        final ConnectionGateway gatewayParam, final Scheduler schedulerParam) {
      this.gatewayProvider = InstanceFactory.create(gatewayParam);
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      // DoubleCheck keeps the first interactor the factory returns. Without it, each
      // getConnectionInteractor call would build a new interactor.
      this.provideConnectionInteractorProvider = DoubleCheck.provider(ConnectionSdkModule_ProvideConnectionInteractorFactory.create(connectionSdkModuleParam, gatewayProvider, schedulerProvider));
    }

    @Override
    public ConnectionInteractor getConnectionInteractor() {
      return provideConnectionInteractorProvider.get();
    }
  }

  private static final class Builder implements ConnectionSdkComponent.Builder {
    private ConnectionGateway gateway;

    private Scheduler scheduler;

    @Override
    public Builder gateway(ConnectionGateway gateway) {
      // A null argument fails here with NullPointerException instead of waiting for build().
      this.gateway = Preconditions.checkNotNull(gateway);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public ConnectionSdkComponent build() {
      // Setters may be called in any order or more than once, and the last value wins. build()
      // throws IllegalStateException if either value was never set.
      Preconditions.checkBuilderRequirement(gateway, ConnectionGateway.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new ConnectionSdkComponentImpl(new ConnectionSdkModule(), gateway, scheduler);
    }
  }
}
