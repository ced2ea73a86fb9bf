/*
 * Supplies SharingInteractor objects by taking an SlnetComponent, a TimeProvider and an SdkContext
 * from their providers and passing them to SdkModule.provideSharingInteractor. The providers are
 * stored unresolved and read on each get(). No instance is cached, so the module is asked again
 * every time. A null from the module throws instead of reaching the caller.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.sharing.domain.SharingInteractor;

public final class SdkModule_ProvideSharingInteractorFactory implements Factory<SharingInteractor> {
  private final SdkModule module;

  private final Provider<SlnetComponent> slnetProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideSharingInteractorFactory(SdkModule module, Provider<SlnetComponent> slnetProvider, Provider<TimeProvider> timeProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.slnetProvider = slnetProvider;
    this.timeProvider = timeProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  /**
   * Arguments are evaluated left to right: slnet, then time, then context. A failing provider
   * stops the call before the module runs.
   */
  @Override
  public SharingInteractor get() {
    return provideSharingInteractor(module, slnetProvider.get(), timeProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideSharingInteractorFactory create(SdkModule module, Provider<SlnetComponent> slnetProvider, Provider<TimeProvider> timeProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideSharingInteractorFactory(module, slnetProvider, timeProvider, sdkContextProvider);
  }

  /**
   * Static variant for callers holding the three values already. checkNotNullFromProvides throws
   * NullPointerException on a null module result.
   */
  public static SharingInteractor provideSharingInteractor(SdkModule instance, SlnetComponent slnet, TimeProvider timeProvider, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharingInteractor(slnet, timeProvider, sdkContext));
  }
}
