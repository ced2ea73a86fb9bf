/*
 * View-scoped Dagger subcomponent that supplies NotificationSettingsViewModelFactory. Its Builder
 * binds a RingtoneNameProvider and a key string into the graph, and Dagger's build throws
 * IllegalStateException if either is missing.
 */
package ru.bravania.app.feature.appsettings.sound

import dagger.Subcomponent
import dagger.BindsInstance
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface NotificationSettingsViewComponent {
    val viewModelFactory: NotificationSettingsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): NotificationSettingsViewComponent

        /**
         * The caller supplies the implementation, so the default ringtone name comes from outside
         * this graph.
         */
        @BindsInstance
        fun ringtoneNameProvider(ringtoneNameProvider: RingtoneNameProvider): Builder

        /** The notification whose sound the screen sets. */
        @BindsInstance
        fun key(key: String): Builder
    }
}
