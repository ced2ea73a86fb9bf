/*
 * Supplies CmdValidator instances: get() takes the time provider, storage and scheduler from their
 * providers and passes them to CmdSdkModule.provideCmdValidator. The component wraps this factory
 * in DoubleCheck, so it shares one validator per component.
 */
package ru.bravania.sdk.cmd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.cmd.data.CmdStorage;
import ru.bravania.sdk.cmd.domain.CmdValidator;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CmdSdkModule_ProvideCmdValidatorFactory implements Factory<CmdValidator> {
  private final CmdSdkModule module;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<CmdStorage> storageProvider;

  private final Provider<Scheduler> schedulerProvider;

  public CmdSdkModule_ProvideCmdValidatorFactory(CmdSdkModule module,
      Provider<TimeProvider> timeProvider, Provider<CmdStorage> storageProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.timeProvider = timeProvider;
    this.storageProvider = storageProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CmdValidator get() {
    // Each call builds a new validator from freshly resolved dependencies; any caching belongs to
    // the wrapper.
    return provideCmdValidator(module, timeProvider.get(), storageProvider.get(), schedulerProvider.get());
  }

  public static CmdSdkModule_ProvideCmdValidatorFactory create(CmdSdkModule module,
      Provider<TimeProvider> timeProvider, Provider<CmdStorage> storageProvider,
      Provider<Scheduler> schedulerProvider) {
    // Used by DaggerCmdSdkComponent.initialize with its instance providers for time, storage and
    // scheduler.
    return new CmdSdkModule_ProvideCmdValidatorFactory(module, timeProvider, storageProvider, schedulerProvider);
  }

  public static CmdValidator provideCmdValidator(CmdSdkModule instance, TimeProvider timeProvider,
      CmdStorage storage, Scheduler scheduler) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCmdValidator(timeProvider, storage, scheduler));
  }
}
