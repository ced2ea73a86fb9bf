/*
 * A Dagger subcomponent in view scope whose builder takes no inputs and which exposes the inbox's
 * view-model factory.
 */
package ru.bravania.app.feature.feedback.inbox

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface FeedbackInboxViewComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): FeedbackInboxViewComponent
    }

    fun getViewModelFactory(): FeedbackInboxViewModelFactory
}
