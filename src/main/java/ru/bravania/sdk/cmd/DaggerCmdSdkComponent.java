/*
 * Assembles the command SDK graph: the Builder collects five required external objects, build()
 * checks that each one was set and creates CmdSdkComponentImpl with a new CmdSdkModule. initialize
 * wraps the external objects in instance providers and chains the validator, engine and interactor
 * factories, each memoized. getCmdInteractor then returns one interactor per component, built from
 * the single validator and engine of that component.
 */
package ru.bravania.sdk.cmd;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.cmd.data.CmdStorage;
import ru.bravania.sdk.cmd.domain.CmdInteractor;
import ru.bravania.sdk.cmd.domain.CmdRepository;
import ru.bravania.sdk.cmd.domain.CmdValidator;
import ru.bravania.sdk.cmd.domain.engine.CmdEngine;
import ru.bravania.sdk.cmd.domain.engine.CmdWorkerProvider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerCmdSdkComponent {
  private DaggerCmdSdkComponent() {
  }

  public static CmdSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class CmdSdkComponentImpl implements CmdSdkComponent {
    private final CmdSdkComponentImpl cmdSdkComponentImpl = this;

    private Provider<TimeProvider> timeProvider;

    private Provider<CmdWorkerProvider> workerProvider;

    private Provider<CmdStorage> storageProvider;

    private Provider<CmdRepository> repositoryProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<CmdValidator> provideCmdValidatorProvider;

    private Provider<CmdEngine> provideCmdEngineProvider;

    private Provider<CmdInteractor> provideCmdInteractorProvider;

    private CmdSdkComponentImpl(CmdSdkModule cmdSdkModuleParam, TimeProvider timeProviderParam,
        CmdWorkerProvider workerProviderParam, CmdStorage storageProviderParam,
        CmdRepository repositoryProviderParam, Scheduler schedulerProviderParam) {

      // All providers are assigned here before the component is returned, so getCmdInteractor
      // always sees non-null fields.
      initialize(cmdSdkModuleParam, timeProviderParam, workerProviderParam, storageProviderParam, repositoryProviderParam, schedulerProviderParam);

    }

    private void initialize(final CmdSdkModule cmdSdkModuleParam,
        final TimeProvider timeProviderParam, final CmdWorkerProvider workerProviderParam,
        final CmdStorage storageProviderParam, final CmdRepository repositoryProviderParam,
        final Scheduler schedulerProviderParam) {
      // InstanceFactory simply hands back the object the builder already supplied; these calls
      // must come first because the factory calls below take these fields.
      this.timeProvider = InstanceFactory.create(timeProviderParam);
      this.workerProvider = InstanceFactory.create(workerProviderParam);
      this.storageProvider = InstanceFactory.create(storageProviderParam);
      this.repositoryProvider = InstanceFactory.create(repositoryProviderParam);
      this.schedulerProvider = InstanceFactory.create(schedulerProviderParam);
      // DoubleCheck.provider memoizes: the first get() builds the validator and later calls return
      // the same one; the validator and engine must be assigned before the interactor line, which
      // reads both fields.
      this.provideCmdValidatorProvider = DoubleCheck.provider(CmdSdkModule_ProvideCmdValidatorFactory.create(cmdSdkModuleParam, timeProvider, storageProvider, schedulerProvider));
      this.provideCmdEngineProvider = DoubleCheck.provider(CmdSdkModule_ProvideCmdEngineFactory.create(cmdSdkModuleParam, workerProvider, schedulerProvider));
      this.provideCmdInteractorProvider = DoubleCheck.provider(CmdSdkModule_ProvideCmdInteractorFactory.create(cmdSdkModuleParam, provideCmdValidatorProvider, provideCmdEngineProvider, repositoryProvider, schedulerProvider));
    }

    @Override
    public CmdInteractor getCmdInteractor() {
      // The first call builds the validator, the engine and the interactor; later calls return the
      // same interactor.
      return provideCmdInteractorProvider.get();
    }
  }

  private static final class Builder implements CmdSdkComponent.Builder {
    private TimeProvider timeProvider;

    private CmdWorkerProvider workerProvider;

    private CmdStorage storage;

    private CmdRepository repository;

    private Scheduler scheduler;

    @Override
    public Builder timeProvider(TimeProvider timeProvider) {
      // Each setter rejects null at once with NullPointerException; calling a setter again
      // replaces the earlier value.
      this.timeProvider = Preconditions.checkNotNull(timeProvider);
      return this;
    }

    @Override
    public Builder workerProvider(CmdWorkerProvider workerProvider) {
      this.workerProvider = Preconditions.checkNotNull(workerProvider);
      return this;
    }

    @Override
    public Builder storage(CmdStorage storage) {
      this.storage = Preconditions.checkNotNull(storage);
      return this;
    }

    @Override
    public Builder repository(CmdRepository repository) {
      this.repository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public CmdSdkComponent build() {
      // If any setter was never called, checkBuilderRequirement throws IllegalStateException that
      // names the missing type, before anything is built.
      Preconditions.checkBuilderRequirement(timeProvider, TimeProvider.class);
      Preconditions.checkBuilderRequirement(workerProvider, CmdWorkerProvider.class);
      Preconditions.checkBuilderRequirement(storage, CmdStorage.class);
      Preconditions.checkBuilderRequirement(repository, CmdRepository.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      // Each build() creates a new module and a separate graph, so two components never share a
      // validator, an engine or an interactor.
      return new CmdSdkComponentImpl(new CmdSdkModule(), timeProvider, workerProvider, storage, repository, scheduler);
    }
  }
}
