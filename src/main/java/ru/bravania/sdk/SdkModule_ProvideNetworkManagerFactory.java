/*
 * Yields a NetworkManager built from the Application by SdkModule.provideNetworkManager.
 * NetworkManager is also one of the inputs the DeviceInteractor factory in this package takes.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.common.network.NetworkManager;

public final class SdkModule_ProvideNetworkManagerFactory implements Factory<NetworkManager> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  public SdkModule_ProvideNetworkManagerFactory(SdkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkManager get() {
    // The Application is requested on every get, and the module method runs anew each time.
    return provideNetworkManager(module, applicationProvider.get());
  }

  public static SdkModule_ProvideNetworkManagerFactory create(SdkModule module, Provider<Application> applicationProvider) {
    return new SdkModule_ProvideNetworkManagerFactory(module, applicationProvider);
  }

  public static NetworkManager provideNetworkManager(SdkModule instance, Application application) {
    // A null NetworkManager from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkManager(application));
  }
}
