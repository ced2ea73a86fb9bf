/*
 * Per-view Dagger subcomponent for the compose screen; it takes no inputs and exposes only its
 * view model factory.
 */
package ru.bravania.app.feature.feedback.compose

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface FeedbackComposeViewComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): FeedbackComposeViewComponent
    }

    val viewModelFactory: FeedbackComposeViewModelFactory
}
