/*
 * Provides a DiagnosticsInteractor by resolving the Application and the SdkContext and handing
 * both to SdkModule.provideDiagnosticsInteractor, with a null check on what comes back.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.diagnostics.domain.DiagnosticsInteractor;

public final class SdkModule_ProvideDiagnosticsInteractorFactory implements Factory<DiagnosticsInteractor> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideDiagnosticsInteractorFactory(SdkModule module, Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public DiagnosticsInteractor get() {
    // The Application is resolved before the SdkContext. Both are fetched again on every call, and
    // the module method runs each time.
    return provideDiagnosticsInteractor(module, applicationProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideDiagnosticsInteractorFactory create(SdkModule module, Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideDiagnosticsInteractorFactory(module, applicationProvider, sdkContextProvider);
  }

  public static DiagnosticsInteractor provideDiagnosticsInteractor(SdkModule instance, Application application, SdkContext sdkContext) {
    // checkNotNullFromProvides throws a NullPointerException if provideDiagnosticsInteractor
    // yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideDiagnosticsInteractor(application, sdkContext));
  }
}
