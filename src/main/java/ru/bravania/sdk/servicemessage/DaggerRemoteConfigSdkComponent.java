/*
 * Assembles a ServiceMessageInteractor from a caller-supplied ServiceMessageRepository and
 * Scheduler, exposed through the RemoteConfigSdkComponent interface and backed by
 * ServiceMessageSdkModule. The builder collects both values, and build checks them before creating
 * the component with a new module. The component wraps each value in a provider and memoizes the
 * interactor factory with DoubleCheck. getServiceMessageInteractor therefore obtains the
 * interactor on the first call and returns that instance afterwards.
 */
package ru.bravania.sdk.servicemessage;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.servicemessage.domain.ServiceMessageInteractor;
import ru.bravania.sdk.servicemessage.domain.ServiceMessageRepository;

public final class DaggerRemoteConfigSdkComponent {
  private DaggerRemoteConfigSdkComponent() {
  }

  public static RemoteConfigSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements RemoteConfigSdkComponent.Builder {
    private ServiceMessageRepository repository;

    private Scheduler scheduler;

    @Override
    public Builder repository(ServiceMessageRepository repository) {
      // A null repository or scheduler throws NullPointerException at the setter; setting either
      // value twice keeps only the latest one.
      this.repository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public RemoteConfigSdkComponent build() {
      Preconditions.checkBuilderRequirement(repository, ServiceMessageRepository.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      // Every build call creates a new module and component. Two components built from one builder
      // therefore share the repository and scheduler, but each memoizes its own interactor.
      return new RemoteConfigSdkComponentImpl(new ServiceMessageSdkModule(), repository, scheduler);
    }
  }

  private static final class RemoteConfigSdkComponentImpl implements RemoteConfigSdkComponent {
    private final RemoteConfigSdkComponentImpl remoteConfigSdkComponentImpl = this;

    private Provider<ServiceMessageRepository> repositoryProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<ServiceMessageInteractor> provideServiceMessageInteractorProvider;

    private RemoteConfigSdkComponentImpl(ServiceMessageSdkModule serviceMessageSdkModuleParam,
        ServiceMessageRepository repositoryParam, Scheduler schedulerParam) {

      initialize(serviceMessageSdkModuleParam, repositoryParam, schedulerParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ServiceMessageSdkModule serviceMessageSdkModuleParam,
        final ServiceMessageRepository repositoryParam, final Scheduler schedulerParam) {
      this.repositoryProvider = InstanceFactory.create(repositoryParam);
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      // Both instance providers must be assigned before this line runs, since create stores the
      // provider references it is given at this moment.
      this.provideServiceMessageInteractorProvider = DoubleCheck.provider(ServiceMessageSdkModule_ProvideServiceMessageInteractorFactory.create(serviceMessageSdkModuleParam, repositoryProvider, schedulerProvider));
    }

    @Override
    public ServiceMessageInteractor getServiceMessageInteractor() {
      return provideServiceMessageInteractorProvider.get();
    }
  }
}
