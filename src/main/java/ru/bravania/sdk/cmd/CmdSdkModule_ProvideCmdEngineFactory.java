/*
 * Supplies CmdEngine instances to the dependency graph: get() pulls a worker provider and a
 * scheduler from their providers and passes them to CmdSdkModule.provideCmdEngine.
 * DaggerCmdSdkComponent wraps this factory in DoubleCheck, so there it runs only once per
 * component.
 */
package ru.bravania.sdk.cmd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.cmd.domain.engine.CmdEngine;
import ru.bravania.sdk.cmd.domain.engine.CmdWorkerProvider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CmdSdkModule_ProvideCmdEngineFactory implements Factory<CmdEngine> {
  private final CmdSdkModule module;

  private final Provider<CmdWorkerProvider> workerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public CmdSdkModule_ProvideCmdEngineFactory(CmdSdkModule module,
      Provider<CmdWorkerProvider> workerProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.workerProvider = workerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CmdEngine get() {
    // Each call resolves fresh dependencies and asks the module for a new engine; this factory
    // caches nothing.
    return provideCmdEngine(module, workerProvider.get(), schedulerProvider.get());
  }

  public static CmdSdkModule_ProvideCmdEngineFactory create(CmdSdkModule module,
      Provider<CmdWorkerProvider> workerProvider, Provider<Scheduler> schedulerProvider) {
    return new CmdSdkModule_ProvideCmdEngineFactory(module, workerProvider, schedulerProvider);
  }

  public static CmdEngine provideCmdEngine(CmdSdkModule instance, CmdWorkerProvider workerProvider,
      Scheduler scheduler) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCmdEngine(workerProvider, scheduler));
  }
}
