/*
 * Dagger component that builds the command interactor: the builder takes the time provider, worker
 * provider, storage, repository and scheduler as bound instances, and CmdSdkModule wires them into
 * the validator, engine and interactor.
 */
package ru.bravania.sdk.cmd

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.cmd.data.CmdStorage
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.CmdRepository
import ru.bravania.sdk.cmd.domain.engine.CmdWorkerProvider

@Component(modules = [CmdSdkModule::class])
interface CmdSdkComponent {

    val cmdInteractor: CmdInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun timeProvider(timeProvider: TimeProvider): Builder

        @BindsInstance
        fun workerProvider(workerProvider: CmdWorkerProvider): Builder

        @BindsInstance
        fun storage(storage: CmdStorage): Builder

        @BindsInstance
        fun repository(repository: CmdRepository): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        /**
         * Each of the five instances has to be bound before build; Dagger's generated builder
         * fails otherwise.
         */
        fun build(): CmdSdkComponent
    }
}
