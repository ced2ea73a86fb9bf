/*
 * A standalone Dagger component that reads its bindings from AppComponent and yields the
 * confirmation view model factory. The CmdParams given to its builder can be injected into that
 * factory's graph.
 */
package ru.bravania.app.feature.cmdconfirmation

import dagger.BindsInstance
import dagger.Component
import ru.bravania.app.AppComponent
import ru.bravania.app.feature.cmdconfirmation.model.CmdParams

@Component(dependencies = [AppComponent::class])
interface CmdConfirmationViewComponent {

    val viewModelFactory: CmdConfirmationViewModelFactory

    @Component.Builder
    interface Builder {

        fun appComponent(appComponent: AppComponent): Builder

        @BindsInstance
        fun cmdParams(cmdParams: CmdParams): Builder

        fun build(): CmdConfirmationViewComponent
    }
}
