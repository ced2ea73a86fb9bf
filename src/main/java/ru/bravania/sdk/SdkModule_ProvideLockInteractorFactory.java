/*
 * Supplies the SecurityInteractor binding through SdkModule.provideLockInteractor, feeding it a
 * TimeProvider, the SdkDatabase and the SdkContext. get resolves the three providers on each call.
 * The static method offers the same construction, with a null check, for callers that already have
 * the values.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.db.SdkDatabase;
import ru.bravania.sdk.security.domain.SecurityInteractor;

/**
 * The product type is SecurityInteractor, while the module method and this class use the lock
 * name.
 */
public final class SdkModule_ProvideLockInteractorFactory implements Factory<SecurityInteractor> {
  private final SdkModule module;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<SdkDatabase> sdkDatabaseProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideLockInteractorFactory(SdkModule module, Provider<TimeProvider> timeProvider, Provider<SdkDatabase> sdkDatabaseProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.timeProvider = timeProvider;
    this.sdkDatabaseProvider = sdkDatabaseProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public SecurityInteractor get() {
    // Resolution order is time provider, database, context, the same order the module method
    // declares its parameters in.
    return provideLockInteractor(module, timeProvider.get(), sdkDatabaseProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideLockInteractorFactory create(SdkModule module, Provider<TimeProvider> timeProvider, Provider<SdkDatabase> sdkDatabaseProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideLockInteractorFactory(module, timeProvider, sdkDatabaseProvider, sdkContextProvider);
  }

  public static SecurityInteractor provideLockInteractor(SdkModule instance, TimeProvider timeProvider, SdkDatabase sdkDatabase, SdkContext sdkContext) {
    // If provideLockInteractor returns null, checkNotNullFromProvides throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLockInteractor(timeProvider, sdkDatabase, sdkContext));
  }
}
