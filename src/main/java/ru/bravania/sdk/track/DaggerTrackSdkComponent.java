/*
 * Wires the track SDK object graph: the builder collects an SlnetClient, a TrackDAO and a
 * Scheduler, and build() checks that all three were set before creating the component. The
 * component wraps each input in a provider and feeds them to the repository factory. It then feeds
 * the cached repository and the same scheduler to the interactor factory. Both are wrapped in
 * DoubleCheck, so one component instance creates at most one repository and one interactor,
 * lazily, on the first getInteractor() call.
 */
package ru.bravania.sdk.track;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetClient;
import ru.bravania.sdk.track.data.TrackDAO;
import ru.bravania.sdk.track.domain.TrackInteractor;
import ru.bravania.sdk.track.domain.TrackRepository;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerTrackSdkComponent {
  private DaggerTrackSdkComponent() {
  }

  public static TrackSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements TrackSdkComponent.Builder {
    private SlnetClient slnetClient;

    private TrackDAO dao;

    private Scheduler scheduler;

    @Override
    public Builder slnetClient(SlnetClient slnetClient) {
      // Rejects null at once with a NullPointerException, so a bad argument fails here rather than
      // later at build().
      this.slnetClient = Preconditions.checkNotNull(slnetClient);
      return this;
    }

    @Override
    public void dao(TrackDAO dao) {
      this.dao = Preconditions.checkNotNull(dao);
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public TrackSdkComponent build() {
      // Throws IllegalStateException naming the type if a setter was never called; the checks run
      // in this order, so the first unset dependency is the one reported.
      Preconditions.checkBuilderRequirement(slnetClient, SlnetClient.class);
      Preconditions.checkBuilderRequirement(dao, TrackDAO.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new TrackSdkComponentImpl(new TrackSdkModule(), slnetClient, dao, scheduler);
    }
  }

  private static final class TrackSdkComponentImpl implements TrackSdkComponent {
    private final TrackSdkComponentImpl trackSdkComponentImpl = this;

    private Provider<SlnetClient> slnetClientProvider;

    private Provider<TrackDAO> daoProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<TrackRepository> provideTrackRepositoryProvider;

    private Provider<TrackInteractor> provideTrackInteractorProvider;

    private TrackSdkComponentImpl(TrackSdkModule trackSdkModuleParam, SlnetClient slnetClientParam,
        TrackDAO daoParam, Scheduler schedulerParam) {

      initialize(trackSdkModuleParam, slnetClientParam, daoParam, schedulerParam);
    }

    private void initialize(final TrackSdkModule trackSdkModuleParam,
        final SlnetClient slnetClientParam, final TrackDAO daoParam,
        final Scheduler schedulerParam) {
      this.slnetClientProvider = InstanceFactory.create(slnetClientParam);
      this.daoProvider = InstanceFactory.create(daoParam);
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      // The repository provider must exist before the interactor provider because the interactor
      // factory takes it as an input; DoubleCheck caches the repository so every interactor lookup
      // shares one instance.
      this.provideTrackRepositoryProvider = DoubleCheck.provider(TrackSdkModule_ProvideTrackRepositoryFactory.create(trackSdkModuleParam, slnetClientProvider, daoProvider, schedulerProvider));
      this.provideTrackInteractorProvider = DoubleCheck.provider(TrackSdkModule_ProvideTrackInteractorFactory.create(trackSdkModuleParam, provideTrackRepositoryProvider, schedulerProvider));
    }

    @Override
    public TrackInteractor getInteractor() {
      // The first call builds the repository and then the interactor; later calls return the
      // cached interactor.
      return provideTrackInteractorProvider.get();
    }
  }
}
