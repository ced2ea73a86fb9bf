/*
 * View-scoped Dagger subcomponent that supplies CmdSoundViewModelFactory. Its Builder binds a key
 * string into the graph, where injected classes can receive it.
 */
package ru.bravania.app.feature.appsettings.sound

import dagger.Subcomponent
import dagger.BindsInstance
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface AppSoundViewComponent {
    val viewModelFactory: CmdSoundViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        /**
         * Dagger's build throws IllegalStateException if key was not called first.
         */
        fun build(): AppSoundViewComponent

        /** The command whose sound the screen sets. */
        @BindsInstance
        fun key(key: String): Builder
    }
}
