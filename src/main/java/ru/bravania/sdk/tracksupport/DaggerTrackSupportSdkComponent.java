/*
 * Wires the track support SDK graph, which is flatter than the track one. The builder collects an
 * SlnetClient, a TrackDAO and a Scheduler, and build() requires all three. The component passes
 * the three providers straight to the interactor factory, with no repository provider in between.
 * The interactor provider is wrapped in DoubleCheck, so one component instance returns the same
 * interactor from every getTrackInteractor() call and creates it lazily on the first.
 */
package ru.bravania.sdk.tracksupport;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetClient;
import ru.bravania.sdk.tracksupport.data.TrackDAO;
import ru.bravania.sdk.tracksupport.domain.TrackInteractor;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerTrackSupportSdkComponent {
  private DaggerTrackSupportSdkComponent() {
  }

  public static TrackSupportSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements TrackSupportSdkComponent.Builder {
    private SlnetClient slnetClient;

    private TrackDAO dao;

    private Scheduler scheduler;

    @Override
    public Builder slnetClient(SlnetClient slnetClient) {
      // Null is rejected when the value is set, with a NullPointerException; returning the builder
      // lets calls be chained.
      this.slnetClient = Preconditions.checkNotNull(slnetClient);
      return this;
    }

    @Override
    public Builder dao(TrackDAO dao) {
      this.dao = Preconditions.checkNotNull(dao);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public TrackSupportSdkComponent build() {
      // Each unset dependency throws IllegalStateException. Every build() makes a fresh module and
      // component, so two builds produce two separate interactor caches.
      Preconditions.checkBuilderRequirement(slnetClient, SlnetClient.class);
      Preconditions.checkBuilderRequirement(dao, TrackDAO.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new TrackSupportSdkComponentImpl(new TrackSupportSdkModule(), slnetClient, dao, scheduler);
    }
  }

  private static final class TrackSupportSdkComponentImpl implements TrackSupportSdkComponent {
    private final TrackSupportSdkComponentImpl trackSupportSdkComponentImpl = this;

    private Provider<SlnetClient> slnetClientProvider;

    private Provider<TrackDAO> daoProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<TrackInteractor> provideTrackInteractorProvider;

    private TrackSupportSdkComponentImpl(TrackSupportSdkModule trackSupportSdkModuleParam,
        SlnetClient slnetClientParam, TrackDAO daoParam, Scheduler schedulerParam) {

      initialize(trackSupportSdkModuleParam, slnetClientParam, daoParam, schedulerParam);
    }

    private void initialize(final TrackSupportSdkModule trackSupportSdkModuleParam,
        final SlnetClient slnetClientParam, final TrackDAO daoParam,
        final Scheduler schedulerParam) {
      this.slnetClientProvider = InstanceFactory.create(slnetClientParam);
      this.daoProvider = InstanceFactory.create(daoParam);
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      // DoubleCheck caches the factory's result, so the module's provideTrackInteractor runs at
      // most once per component instance.
      this.provideTrackInteractorProvider = DoubleCheck.provider(TrackSupportSdkModule_ProvideTrackInteractorFactory.create(trackSupportSdkModuleParam, slnetClientProvider, daoProvider, schedulerProvider));
    }

    @Override
    public TrackInteractor getTrackInteractor() {
      return provideTrackInteractorProvider.get();
    }
  }
}
