/*
 * A Dagger subcomponent in view scope. Its builder binds the ticket key as a String instance,
 * which makes the key injectable into the reply view-model factory.
 */
package ru.bravania.app.feature.feedback.reply

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface FeedbackReplyViewComponent {

    @Subcomponent.Builder
    interface Builder {
        /** The ticket that the reply answers. */
        @BindsInstance
        fun key(key: String): Builder

        fun build(): FeedbackReplyViewComponent
    }

    val viewModelFactory: FeedbackReplyViewModelFactory
}
