/*
 * Produces an AuthInteractor by gathering six inputs from their providers: an Application, a
 * SlidComponent, a SlnetComponent, an AppDataProvider, a SecurityInteractor and an SdkContext. It
 * then hands them to SdkModule.provideAuthInteractor. The AppDataProvider input is the type built
 * by SdkModule_ProvideAppDataProviderFactory, so its construction can run as part of this call. No
 * result is stored, so each get() builds the whole set of inputs again through their providers.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slid.SlidComponent;
import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.sdk.auth.data.AppDataProvider;
import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.bravania.sdk.security.domain.SecurityInteractor;

public final class SdkModule_ProvideAuthInteractorFactory implements Factory<AuthInteractor> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SlidComponent> slidProvider;

  private final Provider<SlnetComponent> slnetProvider;

  /**
   * Holds a provider of AppDataProvider; get() resolves it to the AppDataProvider object before
   * the call to the module.
   */
  private final Provider<AppDataProvider> appDataProvider;

  /**
   * The name says credentials handler, but the value supplied is a SecurityInteractor. It is
   * passed to the module under the parameter name credentialsHandler.
   */
  private final Provider<SecurityInteractor> credentialsHandlerProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideAuthInteractorFactory(SdkModule module,
      Provider<Application> applicationProvider, Provider<SlidComponent> slidProvider,
      Provider<SlnetComponent> slnetProvider, Provider<AppDataProvider> appDataProvider,
      Provider<SecurityInteractor> credentialsHandlerProvider,
      Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.slidProvider = slidProvider;
    this.slnetProvider = slnetProvider;
    this.appDataProvider = appDataProvider;
    this.credentialsHandlerProvider = credentialsHandlerProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public AuthInteractor get() {
    // All six providers are read on every call, in declaration order. A failure in any of them
    // aborts the call before the module method runs.
    return provideAuthInteractor(module, applicationProvider.get(), slidProvider.get(), slnetProvider.get(), appDataProvider.get(), credentialsHandlerProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideAuthInteractorFactory create(SdkModule module,
      Provider<Application> applicationProvider, Provider<SlidComponent> slidProvider,
      Provider<SlnetComponent> slnetProvider, Provider<AppDataProvider> appDataProvider,
      Provider<SecurityInteractor> credentialsHandlerProvider,
      Provider<SdkContext> sdkContextProvider) {
    // Only stores the references; nothing is resolved until get().
    return new SdkModule_ProvideAuthInteractorFactory(module, applicationProvider, slidProvider, slnetProvider, appDataProvider, credentialsHandlerProvider, sdkContextProvider);
  }

  public static AuthInteractor provideAuthInteractor(SdkModule instance, Application application,
      SlidComponent slid, SlnetComponent slnet, AppDataProvider appDataProvider,
      SecurityInteractor credentialsHandler, SdkContext sdkContext) {
    // Throws NullPointerException if the module produces null, so a null interactor never reaches
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthInteractor(application, slid, slnet, appDataProvider, credentialsHandler, sdkContext));
  }
}
