package ru.bravania.app.feature.auth.restore

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface RestoreConfirmViewComponent {

    val viewModelFactory: RestoreConfirmViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        /**
         * The code from the restore link; it reaches the factory as its String argument.
         */
        @BindsInstance
        fun code(code: String): Builder

        fun build(): RestoreConfirmViewComponent
    }
}
