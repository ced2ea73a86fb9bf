/*
 * Assembles the agreement component. A builder collects the repository and the scheduler, and
 * build checks that both were set before creating a fresh AgreementSdkModule. The component
 * implementation wires these values into providers. The interactor provider is memoized, so the
 * module is asked only once, and every later getAgreementInteractor call on that component returns
 * the same object.
 */
package ru.bravania.sdk.agreement;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.agreement.domain.AgreementInteractor;
import ru.bravania.sdk.agreement.domain.AgreementRepository;

public final class DaggerAgreementSdkComponent {
  private DaggerAgreementSdkComponent() {
  }

  public static AgreementSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AgreementSdkComponent.Builder {
    private AgreementRepository repository;

    private Scheduler scheduler;

    @Override
    public Builder repository(AgreementRepository repository) {
      // checkNotNull throws a NullPointerException at the setter, so a null is reported where it
      // was passed and not later at build. Calling a setter twice keeps the last value.
      this.repository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public AgreementSdkComponent build() {
      // Each check throws an IllegalStateException naming the missing type when its setter was
      // never called. Each build creates a new module and a new component, so two builds share
      // only the objects passed to them.
      Preconditions.checkBuilderRequirement(repository, AgreementRepository.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new AgreementSdkComponentImpl(new AgreementSdkModule(), repository, scheduler);
    }
  }

  private static final class AgreementSdkComponentImpl implements AgreementSdkComponent {
    private final AgreementSdkComponentImpl agreementSdkComponentImpl = this;

    private Provider<AgreementRepository> repositoryProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<AgreementInteractor> provideAgreementInteractorProvider;

    private AgreementSdkComponentImpl(AgreementSdkModule agreementSdkModuleParam,
        AgreementRepository repositoryParam, Scheduler schedulerParam) {

      initialize(agreementSdkModuleParam, repositoryParam, schedulerParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AgreementSdkModule agreementSdkModuleParam,
        final AgreementRepository repositoryParam, final Scheduler schedulerParam) {
      // The two values are wrapped as constant providers that return the exact objects given to
      // the builder. They must be assigned before the factory below captures them.
      this.repositoryProvider = InstanceFactory.create(repositoryParam);
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      // DoubleCheck memoizes the factory. The first get calls the module, and later gets return
      // the cached interactor, with locking so that concurrent first calls still produce one
      // instance.
      this.provideAgreementInteractorProvider = DoubleCheck.provider(AgreementSdkModule_ProvideAgreementInteractorFactory.create(agreementSdkModuleParam, repositoryProvider, schedulerProvider));
    }

    @Override
    public AgreementInteractor getAgreementInteractor() {
      return provideAgreementInteractorProvider.get();
    }
  }
}
