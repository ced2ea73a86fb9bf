/*
 * Supplies CommandSelectViewModelFactory instances for dependency injection from three providers:
 * a device id, a command interactor and a UI scheduler. get() reads every provider afresh on each
 * call and passes the values to newInstance, so each call builds a new factory. The static create
 * and newInstance give the same wiring to callers that hold providers or plain values.
 */
package ru.bravania.app.feature.widgetconfig.commandselect;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.cmd.domain.CmdInteractor;

public final class CommandSelectViewModelFactory_Factory implements Factory<CommandSelectViewModelFactory> {
    private final Provider<CmdInteractor> cmdInteractorProvider;
    private final Provider<Long> deviceIdProvider;
    private final Provider<Scheduler> uiSchedulerProvider;

    public CommandSelectViewModelFactory_Factory(Provider<Long> deviceIdProvider, Provider<CmdInteractor> cmdInteractorProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.deviceIdProvider = deviceIdProvider;
        this.cmdInteractorProvider = cmdInteractorProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override // javax.inject.Provider
    public CommandSelectViewModelFactory get() {
        // The device id provider's Long is unboxed with longValue(), so a null from it throws
        // NullPointerException here before any factory is built.
        return newInstance(this.deviceIdProvider.get().longValue(), this.cmdInteractorProvider.get(), this.uiSchedulerProvider.get());
    }

    public static CommandSelectViewModelFactory_Factory create(Provider<Long> deviceIdProvider, Provider<CmdInteractor> cmdInteractorProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new CommandSelectViewModelFactory_Factory(deviceIdProvider, cmdInteractorProvider, uiSchedulerProvider);
    }

    public static CommandSelectViewModelFactory newInstance(long deviceId, CmdInteractor cmdInteractor, Scheduler uiScheduler) {
        return new CommandSelectViewModelFactory(deviceId, cmdInteractor, uiScheduler);
    }
}
