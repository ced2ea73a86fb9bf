/*
 * Builds RankHistoryViewModelFactory objects on demand from five providers. The constructor, or
 * the static create, only stores the providers. Each call to get pulls one value from every
 * provider and hands them to newInstance, which calls the target constructor. Nothing is resolved
 * while this object is being built, so a provider that cannot supply its value fails when get is
 * called rather than when the providers are wired up.
 */
package ru.bravania.app.feature.device.rank.history;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.scoring.domain.ScoringInteractor;

/**
 * Each get call returns a new RankHistoryViewModelFactory. Whether the dependencies inside it are
 * shared between calls depends only on how the supplied providers behave.
 */
public final class RankHistoryViewModelFactory_Factory implements Factory<RankHistoryViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<ScoringInteractor> scoringInteractorProvider;

  private final Provider<ColorProvider> colorProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public RankHistoryViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<ScoringInteractor> scoringInteractorProvider,
      Provider<ColorProvider> colorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.scoringInteractorProvider = scoringInteractorProvider;
    this.colorProvider = colorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RankHistoryViewModelFactory get() {
    // Java evaluates arguments left to right, so the providers are queried in this order: device
    // interactor first, UI scheduler last. The argument order has to match newInstance's parameter
    // order.
    return newInstance(deviceInteractorProvider.get(), scoringInteractorProvider.get(), colorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same five providers in the same order;
   * like the constructor, it resolves none of them.
   */
  public static RankHistoryViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<ScoringInteractor> scoringInteractorProvider,
      Provider<ColorProvider> colorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new RankHistoryViewModelFactory_Factory(deviceInteractorProvider, scoringInteractorProvider, colorProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * Lets a caller that already holds the five values skip the providers entirely; they are passed
   * unchanged to the constructor in the same order.
   */
  public static RankHistoryViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      ScoringInteractor scoringInteractor, ColorProvider colorProvider,
      DeviceFeatureNavigator navigator, Scheduler uiScheduler) {
    return new RankHistoryViewModelFactory(deviceInteractor, scoringInteractor, colorProvider, navigator, uiScheduler);
  }
}
