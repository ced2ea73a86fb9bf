/*
 * Dagger subcomponent that, once its builder receives a StatusTypeTextProvider, supplies the
 * view-scoped HistoryViewModelFactory used by the history screen.
 */
package ru.bravania.app.feature.device.history

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope
import ru.bravania.app.feature.device.common.StatusTypeTextProvider

@ViewScope
@Subcomponent
interface HistoryViewComponent {

    val viewModelFactory: HistoryViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): HistoryViewComponent

        /**
         * The bound provider becomes injectable inside this subcomponent, and Dagger's build()
         * throws if it was not set.
         */
        @BindsInstance
        fun statusTypeTextProvider(statusTypeTextProvider: StatusTypeTextProvider): Builder
    }
}
