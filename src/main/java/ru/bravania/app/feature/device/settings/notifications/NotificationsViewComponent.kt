/*
 * View-scoped Dagger subcomponent that supplies the notifications ViewModel factory. Its builder
 * binds a StringNameProvider and a device id, and both are required before build.
 */
package ru.bravania.app.feature.device.settings.notifications

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface NotificationsViewComponent {
    val viewModelFactory: NotificationsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun nameProvider(nameProvider: StringNameProvider): Builder

        @BindsInstance
        fun deviceId(deviceId: Long): Builder

        fun build(): NotificationsViewComponent
    }
}
