/*
 * Adapts the module's interactor provision to a Factory. get() resolves the repository and
 * scheduler from their providers on every call and passes them to the module, so any caching comes
 * from a wrapper around this factory, such as the DoubleCheck in the track component.
 */
package ru.bravania.sdk.track;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.track.domain.TrackInteractor;
import ru.bravania.sdk.track.domain.TrackRepository;

public final class TrackSdkModule_ProvideTrackInteractorFactory implements Factory<TrackInteractor> {
  private final TrackSdkModule module;

  private final Provider<TrackRepository> repositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public TrackSdkModule_ProvideTrackInteractorFactory(TrackSdkModule module,
      Provider<TrackRepository> repositoryProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TrackInteractor get() {
    return provideTrackInteractor(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static TrackSdkModule_ProvideTrackInteractorFactory create(TrackSdkModule module,
      Provider<TrackRepository> repositoryProvider, Provider<Scheduler> schedulerProvider) {
    return new TrackSdkModule_ProvideTrackInteractorFactory(module, repositoryProvider, schedulerProvider);
  }

  public static TrackInteractor provideTrackInteractor(TrackSdkModule instance,
      TrackRepository repository, Scheduler scheduler) {
    // Throws a NullPointerException if the module method returns null, because a provision result
    // may not be null.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackInteractor(repository, scheduler));
  }
}
