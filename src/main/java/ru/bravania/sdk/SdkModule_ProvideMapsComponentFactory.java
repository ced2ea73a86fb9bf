/*
 * Creates the MapsComponent from an OkHttpClient and the SdkContext through
 * SdkModule.provideMapsComponent. MapsComponent is the type the MapsInteractor factory in this
 * package takes as input.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.bravania.lib.maps.MapsComponent;

public final class SdkModule_ProvideMapsComponentFactory implements Factory<MapsComponent> {
  private final SdkModule module;

  /**
   * Supplies the OkHttpClient that is handed to the module as the maps component's transport
   * argument.
   */
  private final Provider<OkHttpClient> transportProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideMapsComponentFactory(SdkModule module, Provider<OkHttpClient> transportProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.transportProvider = transportProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public MapsComponent get() {
    // The client is resolved before the context. Both lookups and the module call repeat on every
    // get.
    return provideMapsComponent(module, transportProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideMapsComponentFactory create(SdkModule module, Provider<OkHttpClient> transportProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideMapsComponentFactory(module, transportProvider, sdkContextProvider);
  }

  public static MapsComponent provideMapsComponent(SdkModule instance, OkHttpClient transport, SdkContext sdkContext) {
    // A null MapsComponent from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMapsComponent(transport, sdkContext));
  }
}
