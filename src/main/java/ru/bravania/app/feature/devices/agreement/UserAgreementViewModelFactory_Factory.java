/*
 * Supplies UserAgreementViewModelFactory to the injection graph: create stores the
 * agreement-interactor and UI-scheduler providers, and each get resolves both at call time and
 * hands them to newInstance, which calls the constructor directly.
 */
package ru.bravania.app.feature.devices.agreement;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.agreement.domain.AgreementInteractor;

public final class UserAgreementViewModelFactory_Factory implements Factory<UserAgreementViewModelFactory> {
  private final Provider<AgreementInteractor> agreementInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public UserAgreementViewModelFactory_Factory(
      Provider<AgreementInteractor> agreementInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.agreementInteractorProvider = agreementInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public UserAgreementViewModelFactory get() {
    // A new factory object is built on every call; the interactor and scheduler are shared only if
    // their providers return the same instances.
    return newInstance(agreementInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static UserAgreementViewModelFactory_Factory create(
      Provider<AgreementInteractor> agreementInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new UserAgreementViewModelFactory_Factory(agreementInteractorProvider, uiSchedulerProvider);
  }

  public static UserAgreementViewModelFactory newInstance(
      AgreementInteractor agreementInteractor, Scheduler uiScheduler) {
    return new UserAgreementViewModelFactory(agreementInteractor, uiScheduler);
  }
}
