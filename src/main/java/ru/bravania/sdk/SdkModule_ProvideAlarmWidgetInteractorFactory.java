/*
 * Produces an AlarmWidgetInteractor from an Application and an SdkContext. Both are pulled from
 * providers when get() is called and passed to the SdkModule method. No instance is kept between
 * calls, so every get() asks the module for a new interactor.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor;

public final class SdkModule_ProvideAlarmWidgetInteractorFactory implements Factory<AlarmWidgetInteractor> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideAlarmWidgetInteractorFactory(SdkModule module,
      Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public AlarmWidgetInteractor get() {
    // The providers are read here, at call time, not when the factory is created. A provider that
    // fails therefore fails only when an interactor is first requested.
    return provideAlarmWidgetInteractor(module, applicationProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideAlarmWidgetInteractorFactory create(SdkModule module,
      Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideAlarmWidgetInteractorFactory(module, applicationProvider, sdkContextProvider);
  }

  public static AlarmWidgetInteractor provideAlarmWidgetInteractor(SdkModule instance,
      Application application, SdkContext sdkContext) {
    // A null from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmWidgetInteractor(application, sdkContext));
  }
}
