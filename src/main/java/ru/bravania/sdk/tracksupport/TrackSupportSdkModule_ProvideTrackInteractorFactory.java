/*
 * Adapts the support module's interactor provision to a Factory that takes the client, DAO and
 * scheduler directly. The component uses the static create(). get() resolves all three providers
 * on each call and delegates to the static provideTrackInteractor, which can also be called by
 * code that already holds the instances.
 */
package ru.bravania.sdk.tracksupport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetClient;
import ru.bravania.sdk.tracksupport.data.TrackDAO;
import ru.bravania.sdk.tracksupport.domain.TrackInteractor;

public final class TrackSupportSdkModule_ProvideTrackInteractorFactory implements Factory<TrackInteractor> {
  private final TrackSupportSdkModule module;

  private final Provider<SlnetClient> slnetClientProvider;

  private final Provider<TrackDAO> trackDaoProvider;

  private final Provider<Scheduler> schedulerProvider;

  public TrackSupportSdkModule_ProvideTrackInteractorFactory(TrackSupportSdkModule module,
      Provider<SlnetClient> slnetClientProvider, Provider<TrackDAO> trackDaoProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.slnetClientProvider = slnetClientProvider;
    this.trackDaoProvider = trackDaoProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TrackInteractor get() {
    // No caching happens here: calling get() twice calls the module twice and can yield two
    // interactors.
    return provideTrackInteractor(module, slnetClientProvider.get(), trackDaoProvider.get(), schedulerProvider.get());
  }

  public static TrackSupportSdkModule_ProvideTrackInteractorFactory create(
      TrackSupportSdkModule module, Provider<SlnetClient> slnetClientProvider,
      Provider<TrackDAO> trackDaoProvider, Provider<Scheduler> schedulerProvider) {
    return new TrackSupportSdkModule_ProvideTrackInteractorFactory(module, slnetClientProvider, trackDaoProvider, schedulerProvider);
  }

  public static TrackInteractor provideTrackInteractor(TrackSupportSdkModule instance,
      SlnetClient slnetClient, TrackDAO trackDao, Scheduler scheduler) {
    // Turns a null from the module into a NullPointerException so that no null interactor enters
    // the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackInteractor(slnetClient, trackDao, scheduler));
  }
}
