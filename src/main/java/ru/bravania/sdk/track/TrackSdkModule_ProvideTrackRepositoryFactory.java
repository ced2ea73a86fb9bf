/*
 * Adapts the module's repository provision to a Factory. get() resolves the client, DAO and
 * scheduler providers each time it runs and passes them to the module in that order. It keeps no
 * instance of its own, so each get() yields a new repository unless the caller caches it, as the
 * track component does with DoubleCheck.
 */
package ru.bravania.sdk.track;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetClient;
import ru.bravania.sdk.track.data.TrackDAO;
import ru.bravania.sdk.track.domain.TrackRepository;

public final class TrackSdkModule_ProvideTrackRepositoryFactory implements Factory<TrackRepository> {
  private final TrackSdkModule module;

  private final Provider<SlnetClient> slnetClientProvider;

  private final Provider<TrackDAO> trackDaoProvider;

  private final Provider<Scheduler> schedulerProvider;

  public TrackSdkModule_ProvideTrackRepositoryFactory(TrackSdkModule module,
      Provider<SlnetClient> slnetClientProvider, Provider<TrackDAO> trackDaoProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.slnetClientProvider = slnetClientProvider;
    this.trackDaoProvider = trackDaoProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TrackRepository get() {
    // Providers are resolved left to right; if any of them throws, the module is never called.
    return provideTrackRepository(module, slnetClientProvider.get(), trackDaoProvider.get(), schedulerProvider.get());
  }

  public static TrackSdkModule_ProvideTrackRepositoryFactory create(TrackSdkModule module,
      Provider<SlnetClient> slnetClientProvider, Provider<TrackDAO> trackDaoProvider,
      Provider<Scheduler> schedulerProvider) {
    return new TrackSdkModule_ProvideTrackRepositoryFactory(module, slnetClientProvider, trackDaoProvider, schedulerProvider);
  }

  public static TrackRepository provideTrackRepository(TrackSdkModule instance,
      SlnetClient slnetClient, TrackDAO trackDao, Scheduler scheduler) {
    // A null returned by the module becomes a NullPointerException here instead of entering the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackRepository(slnetClient, trackDao, scheduler));
  }
}
