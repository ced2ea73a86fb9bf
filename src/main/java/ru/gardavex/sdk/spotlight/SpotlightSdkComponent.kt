/*
 * Dagger component of the spotlight SDK: the builder takes the repository and the scheduler as
 * instances, SpotlightSdkModule supplies the other bindings, and the component hands out the
 * SpotlightInteractor.
 */
package ru.gardavex.sdk.spotlight

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import javax.inject.Scope
import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor
import ru.gardavex.sdk.spotlight.domain.SpotlightRepository

/**
 * Bindings under this scope are kept once per component instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SpotlightSdkScope

@SpotlightSdkScope
@Component(modules = [SpotlightSdkModule::class])
interface SpotlightSdkComponent {
    val spotlightInteractor: SpotlightInteractor

    @Component.Builder
    interface Builder {
        @BindsInstance fun repository(repository: SpotlightRepository): Builder
        @BindsInstance fun scheduler(scheduler: Scheduler): Builder
        fun build(): SpotlightSdkComponent
    }
}
