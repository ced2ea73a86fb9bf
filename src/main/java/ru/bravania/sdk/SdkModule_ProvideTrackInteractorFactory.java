/*
 * Supplies TrackInteractor objects by fetching an SdkDatabase, an SlnetComponent and an SdkContext
 * from their providers and passing them to SdkModule.provideTrackInteractor. Provider lookups are
 * deferred to get(), and no result is stored. As a result every call reaches the module again, and
 * a null return raises an exception rather than being passed on.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.sdk.db.SdkDatabase;
import ru.bravania.sdk.tracksupport.domain.TrackInteractor;

public final class SdkModule_ProvideTrackInteractorFactory implements Factory<TrackInteractor> {
  private final SdkModule module;

  private final Provider<SdkDatabase> sdkDatabaseProvider;

  private final Provider<SlnetComponent> slnetProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideTrackInteractorFactory(SdkModule module, Provider<SdkDatabase> sdkDatabaseProvider, Provider<SlnetComponent> slnetProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.sdkDatabaseProvider = sdkDatabaseProvider;
    this.slnetProvider = slnetProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  /**
   * Evaluation order is database, slnet, context. Because the SlnetComponent provider is only
   * queried after the database is obtained, a database failure means slnet is never requested.
   */
  @Override
  public TrackInteractor get() {
    return provideTrackInteractor(module, sdkDatabaseProvider.get(), slnetProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideTrackInteractorFactory create(SdkModule module, Provider<SdkDatabase> sdkDatabaseProvider, Provider<SlnetComponent> slnetProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideTrackInteractorFactory(module, sdkDatabaseProvider, slnetProvider, sdkContextProvider);
  }

  /**
   * Static variant for callers with ready values. checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static TrackInteractor provideTrackInteractor(SdkModule instance, SdkDatabase sdkDatabase, SlnetComponent slnet, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackInteractor(sdkDatabase, slnet, sdkContext));
  }
}
