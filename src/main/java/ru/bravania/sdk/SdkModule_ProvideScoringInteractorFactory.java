/*
 * Supplies ScoringInteractor objects by fetching an SlnetComponent and an SdkContext from their
 * providers and passing them to SdkModule.provideScoringInteractor. The factory stores no built
 * instance, so repeated get() calls repeat the module call. A null from the module fails fast
 * rather than being returned.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.sdk.scoring.domain.ScoringInteractor;

public final class SdkModule_ProvideScoringInteractorFactory implements Factory<ScoringInteractor> {
  private final SdkModule module;

  private final Provider<SlnetComponent> slnetProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideScoringInteractorFactory(SdkModule module, Provider<SlnetComponent> slnetProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.slnetProvider = slnetProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  /**
   * The providers are read on every call, not in the constructor, so the values used are whatever
   * the providers yield at that moment. Slnet is read first, then sdkContext.
   */
  @Override
  public ScoringInteractor get() {
    return provideScoringInteractor(module, slnetProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideScoringInteractorFactory create(SdkModule module, Provider<SlnetComponent> slnetProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideScoringInteractorFactory(module, slnetProvider, sdkContextProvider);
  }

  public static ScoringInteractor provideScoringInteractor(SdkModule instance, SlnetComponent slnet, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideScoringInteractor(slnet, sdkContext));
  }
}
