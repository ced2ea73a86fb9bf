/*
 * Supplies TelemetryInteractor objects by reading the Android Application, an SdkDatabase and an
 * SdkContext from their providers and passing them to SdkModule.provideTelemetryInteractor. The
 * providers are only stored by the constructor and are queried on each get(). No instance is kept,
 * so repeated calls repeat the module call. A null from the module is turned into an exception.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.db.SdkDatabase;
import ru.bravania.sdk.telemetry.domain.TelemetryInteractor;

public final class SdkModule_ProvideTelemetryInteractorFactory implements Factory<TelemetryInteractor> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SdkDatabase> sdkDatabaseProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideTelemetryInteractorFactory(SdkModule module, Provider<Application> applicationProvider, Provider<SdkDatabase> sdkDatabaseProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sdkDatabaseProvider = sdkDatabaseProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  /**
   * Lookups run application, database, context. If obtaining the database throws, the context is
   * never requested and no interactor is built.
   */
  @Override
  public TelemetryInteractor get() {
    return provideTelemetryInteractor(module, applicationProvider.get(), sdkDatabaseProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideTelemetryInteractorFactory create(SdkModule module, Provider<Application> applicationProvider, Provider<SdkDatabase> sdkDatabaseProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideTelemetryInteractorFactory(module, applicationProvider, sdkDatabaseProvider, sdkContextProvider);
  }

  /**
   * Static path taking resolved values in the module's parameter order. checkNotNullFromProvides
   * throws NullPointerException on a null result.
   */
  public static TelemetryInteractor provideTelemetryInteractor(SdkModule instance, Application application, SdkDatabase sdkDatabase, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideTelemetryInteractor(application, sdkDatabase, sdkContext));
  }
}
