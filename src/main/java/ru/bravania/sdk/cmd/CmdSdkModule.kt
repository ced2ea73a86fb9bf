/*
 * Dagger module that builds the command stack from the instances bound in CmdSdkComponent. The
 * validator gets the time provider, storage and scheduler, and the engine gets the worker provider
 * and scheduler. The interactor combines both with the repository.
 */
package ru.bravania.sdk.cmd

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.cmd.data.CmdStorage
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.CmdInteractorImpl
import ru.bravania.sdk.cmd.domain.CmdRepository
import ru.bravania.sdk.cmd.domain.CmdValidator
import ru.bravania.sdk.cmd.domain.CmdValidatorImpl
import ru.bravania.sdk.cmd.domain.engine.CmdEngine
import ru.bravania.sdk.cmd.domain.engine.CmdEngineImpl
import ru.bravania.sdk.cmd.domain.engine.CmdWorkerProvider

@Module
class CmdSdkModule {

    @Provides
    fun provideCmdValidator(timeProvider: TimeProvider, storage: CmdStorage, scheduler: Scheduler): CmdValidator =
        CmdValidatorImpl(timeProvider, storage, scheduler)

    /**
     * The validator, engine and interactor all receive the same bound Scheduler.
     */
    @Provides
    fun provideCmdEngine(workerProvider: CmdWorkerProvider, scheduler: Scheduler): CmdEngine =
        CmdEngineImpl(workerProvider, scheduler)

    /**
     * No scope is declared, so each request for CmdInteractor builds a new validator, engine and
     * interactor.
     */
    @Provides
    fun provideCmdInteractor(
        validator: CmdValidator,
        engine: CmdEngine,
        repository: CmdRepository,
        scheduler: Scheduler
    ): CmdInteractor = CmdInteractorImpl(validator, engine, repository, scheduler)
}
