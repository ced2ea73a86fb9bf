/*
 * Produces RankQualityViewModelFactory objects from four providers: device interactor, scoring
 * interactor, navigator and UI scheduler. The constructor and the static create only keep the
 * providers. On every get call, each provider is asked for one value, and newInstance passes the
 * four values to the target constructor. A provider that cannot supply its value therefore fails
 * at get time, not when this object is created.
 */
package ru.bravania.app.feature.device.rank.quality;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.scoring.domain.ScoringInteractor;

public final class RankQualityViewModelFactory_Factory implements Factory<RankQualityViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<ScoringInteractor> scoringInteractorProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public RankQualityViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<ScoringInteractor> scoringInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.scoringInteractorProvider = scoringInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RankQualityViewModelFactory get() {
    // Provider calls run left to right in the order newInstance declares its parameters, and each
    // call yields a fresh RankQualityViewModelFactory.
    return newInstance(deviceInteractorProvider.get(), scoringInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static RankQualityViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<ScoringInteractor> scoringInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new RankQualityViewModelFactory_Factory(deviceInteractorProvider, scoringInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  /**
   * Direct construction path for callers that already have the four values; nothing here goes
   * through a provider.
   */
  public static RankQualityViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      ScoringInteractor scoringInteractor, DeviceFeatureNavigator navigator,
      Scheduler uiScheduler) {
    return new RankQualityViewModelFactory(deviceInteractor, scoringInteractor, navigator, uiScheduler);
  }
}
