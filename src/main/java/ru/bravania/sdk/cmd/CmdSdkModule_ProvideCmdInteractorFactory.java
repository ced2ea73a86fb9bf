/*
 * Supplies CmdInteractor instances: get() resolves a validator, an engine, a repository and a
 * scheduler from four providers and passes them, together with the module, to
 * provideCmdInteractor. In DaggerCmdSdkComponent the validator and engine providers are
 * DoubleCheck-wrapped factories, so the first get() here can also trigger their one-time
 * construction.
 */
package ru.bravania.sdk.cmd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.cmd.domain.CmdInteractor;
import ru.bravania.sdk.cmd.domain.CmdRepository;
import ru.bravania.sdk.cmd.domain.CmdValidator;
import ru.bravania.sdk.cmd.domain.engine.CmdEngine;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CmdSdkModule_ProvideCmdInteractorFactory implements Factory<CmdInteractor> {
  private final CmdSdkModule module;

  private final Provider<CmdValidator> validatorProvider;

  private final Provider<CmdEngine> engineProvider;

  private final Provider<CmdRepository> repositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public CmdSdkModule_ProvideCmdInteractorFactory(CmdSdkModule module,
      Provider<CmdValidator> validatorProvider, Provider<CmdEngine> engineProvider,
      Provider<CmdRepository> repositoryProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.validatorProvider = validatorProvider;
    this.engineProvider = engineProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CmdInteractor get() {
    // Resolution order follows the argument order; a provider that throws stops the interactor
    // from being built.
    return provideCmdInteractor(module, validatorProvider.get(), engineProvider.get(), repositoryProvider.get(), schedulerProvider.get());
  }

  public static CmdSdkModule_ProvideCmdInteractorFactory create(CmdSdkModule module,
      Provider<CmdValidator> validatorProvider, Provider<CmdEngine> engineProvider,
      Provider<CmdRepository> repositoryProvider, Provider<Scheduler> schedulerProvider) {
    // Static entry point the component uses so that it can pass in its own provider fields.
    return new CmdSdkModule_ProvideCmdInteractorFactory(module, validatorProvider, engineProvider, repositoryProvider, schedulerProvider);
  }

  public static CmdInteractor provideCmdInteractor(CmdSdkModule instance, CmdValidator validator,
      CmdEngine engine, CmdRepository repository, Scheduler scheduler) {
    // A null result from the module method causes NullPointerException here instead of a null
    // interactor reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideCmdInteractor(validator, engine, repository, scheduler));
  }
}
