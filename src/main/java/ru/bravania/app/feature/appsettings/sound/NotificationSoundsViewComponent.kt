/*
 * Internal, view-scoped Dagger subcomponent that supplies only NotificationSoundsViewModelFactory;
 * its Builder takes nothing before build.
 */
package ru.bravania.app.feature.appsettings.sound

import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
internal interface NotificationSoundsViewComponent {
    val viewModelFactory: NotificationSoundsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): NotificationSoundsViewComponent

    }
}
