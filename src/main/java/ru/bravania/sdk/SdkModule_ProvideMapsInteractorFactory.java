/*
 * Provides a MapsInteractor by passing a MapsComponent and the SdkContext to
 * SdkModule.provideMapsInteractor. The MapsComponent comes from its own binding, so resolving this
 * factory also resolves that one.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.maps.MapsComponent;
import ru.bravania.sdk.maps.domain.MapsInteractor;

public final class SdkModule_ProvideMapsInteractorFactory implements Factory<MapsInteractor> {
  private final SdkModule module;

  private final Provider<MapsComponent> mapsProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideMapsInteractorFactory(SdkModule module, Provider<MapsComponent> mapsProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.mapsProvider = mapsProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public MapsInteractor get() {
    // The maps component is fetched first and the context second, again on every call.
    return provideMapsInteractor(module, mapsProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideMapsInteractorFactory create(SdkModule module, Provider<MapsComponent> mapsProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideMapsInteractorFactory(module, mapsProvider, sdkContextProvider);
  }

  public static MapsInteractor provideMapsInteractor(SdkModule instance, MapsComponent maps, SdkContext sdkContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideMapsInteractor(maps, sdkContext));
  }
}
