/*
 * Supplies ProfileInteractor objects by taking an SlidComponent and an SdkContext from their
 * providers and handing them to SdkModule.provideProfileInteractor. Nothing is cached here, so
 * each get() calls the module again. A null result raises an exception instead of reaching the
 * caller.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slid.SlidComponent;
import ru.bravania.sdk.profile.domain.ProfileInteractor;

public final class SdkModule_ProvideProfileInteractorFactory implements Factory<ProfileInteractor> {
  private final SdkModule module;

  private final Provider<SlidComponent> slidProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideProfileInteractorFactory(SdkModule module, Provider<SlidComponent> slidProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.slidProvider = slidProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public ProfileInteractor get() {
    return provideProfileInteractor(module, slidProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideProfileInteractorFactory create(SdkModule module, Provider<SlidComponent> slidProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideProfileInteractorFactory(module, slidProvider, sdkContextProvider);
  }

  /**
   * Static form for callers that already hold the dependencies and want to skip the providers.
   * checkNotNullFromProvides throws NullPointerException when the module returns null.
   */
  public static ProfileInteractor provideProfileInteractor(SdkModule instance, SlidComponent slid, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileInteractor(slid, sdkContext));
  }
}
