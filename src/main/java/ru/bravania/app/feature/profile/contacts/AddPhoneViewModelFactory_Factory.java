/*
 * Dagger Factory for AddPhoneViewModelFactory, which needs only the profile interactor and the UI
 * Scheduler and no navigator. get resolves both Providers and passes them to newInstance, so each
 * call builds a new AddPhoneViewModelFactory.
 */
package ru.bravania.app.feature.profile.contacts;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.profile.domain.ProfileInteractor;

public final class AddPhoneViewModelFactory_Factory implements Factory<AddPhoneViewModelFactory> {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public AddPhoneViewModelFactory_Factory(Provider<ProfileInteractor> profileInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AddPhoneViewModelFactory get() {
    // The interactor is resolved before the scheduler, matching the constructor's parameter order.
    // Those two types differ, so swapping them would not compile.
    return newInstance(profileInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static AddPhoneViewModelFactory_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new AddPhoneViewModelFactory_Factory(profileInteractorProvider, uiSchedulerProvider);
  }

  public static AddPhoneViewModelFactory newInstance(ProfileInteractor profileInteractor,
      Scheduler uiScheduler) {
    return new AddPhoneViewModelFactory(profileInteractor, uiScheduler);
  }
}
